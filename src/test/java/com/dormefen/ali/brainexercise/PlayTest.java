/*
 * Plays rounds of PlayActivity under Robolectric, limiting the question types through a JSON list
 * written to preferences. Each type's question is checked against an answer the test works out
 * itself. Scoring follows one rule across types: a right answer adds 1 and a wrong one takes 2.
 * Before the first answer the label reads "Score 0", and afterwards "SCORE n". Helpers read the
 * current question fragment from the container, click by option text, and idle the main looper
 * after each click so the next question is in place.
 */
package com.dormefen.ali.brainexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.activity.GameResultActivity;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.fragement.CalculationAnswerTypeQustionFragement;
import com.dormefen.ali.brainexercise.fragement.CardImageFragement;
import com.dormefen.ali.brainexercise.fragement.ChooseAnswerFragement;
import com.dormefen.ali.brainexercise.fragement.ChooseColorQustionFragement;
import com.dormefen.ali.brainexercise.fragement.EquationTypeQustionFragement;
import com.dormefen.ali.brainexercise.fragement.RockPaparFragement;
import com.dormefen.ali.brainexercise.object.GameReult;
import com.dormefen.ali.brainexercise.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A round and its five question types, played through PlayActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * The four answer buttons shared by the arithmetic, colour and equation questions.
     */
    private static final int[] OPTIONS = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};

    private PlayActivity play(String allowedTypes) {
        return round(allowedTypes).get();
    }

    private ActivityController<PlayActivity> round(String allowedTypes) {
        // Written before the activity is built because the round reads it during setup, e.g. "2"
        // stores {"questionIndexes":[2]} and gives arithmetic questions only.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constents.KEY_QUESTION_TO_BE_ASKED, "{\"questionIndexes\":[" + allowedTypes + "]}")
                .commit();
        return Robolectric.buildActivity(PlayActivity.class).setup();
    }

    private static Fragment question(PlayActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String score(PlayActivity activity) {
        return activity.txtScoreResult.getText().toString();
    }

    private static int points(PlayActivity activity) {
        // After the first answer the number starts at index 6 of "SCORE n", e.g. "SCORE -1" gives
        // -1.
        return score(activity).equals("Score 0") ? 0 : Integer.parseInt(score(activity).substring(6));
    }

    /** Clicks the option whose text is, or is not, the given answer; false when none is. */
    private static boolean answer(View root, int[] options, String answer, boolean right) {
        for (int id : options) {
            // With right true the first option equal to the answer is clicked, with right false
            // the first one that differs. At most one click is made.
            if (text(root, id).equals(answer) == right) {
                click(root.findViewById(id));
                return true;
            }
        }
        return false;
    }

    @Test
    public void roundCountsDownFromSettingsScoresAndEndsInResults() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("GAME_COUNT_DOWN", 2).commit();
        PlayActivity activity = play("4");

        TextView timer = (TextView) activity.findViewById(R.id.timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("0(2:00|1:59)"));
        assertEquals("Score 0", score(activity));
        assertTrue(question(activity) instanceof ChooseColorQustionFragement);
        activity.updateCorrect();
        assertEquals("SCORE 1", score(activity));
        activity.updateWrong();
        // One right answer and one wrong answer give 1 - 2 = -1.
        assertEquals("SCORE -1", score(activity));

        // After 70 of the 120 seconds, 49 or 50 remain, allowing for the tick boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:(49|50)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // At 120 seconds the round starts GameResultActivity with its counts and finishes itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), started.getComponent().getClassName());
        GameReult result = (GameReult) started.getSerializableExtra(Constents.PUT_EXTRA_KEY_GAME_RESULT);
        // The result counts match the one right and one wrong answer given above.
        assertEquals(-1, result.getScore());
        assertEquals(1, result.getTotalCorrect());
        assertEquals(1, result.getTotalWrongQustion());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardIsScoredAgainstCardsSeenThisRoundOnly() {
        // Seen in an earlier round: a new round forgets them.
        for (int id = 2130837589; id <= 2130837598; id++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("" + id, true).commit();
        }
        PlayActivity activity = play("1");
        Set<Integer> seen = new HashSet<>();
        int score = 0;
        // Eleven cards from ten: at least one comes again and must count as seen.
        for (int i = 0; i < 11; i++) {
            Fragment fragment = question(activity);
            assertTrue(fragment instanceof CardImageFragement);
            View root = fragment.getView();
            assertEquals("Is this card appeared before?", text(root, R.id.title));
            int card = shadowOf(((ImageView) root.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
            // A card not yet in the set is answered No and a repeat is answered Yes. Set.add
            // returns false on a repeat, so one call both tests and records the card.
            click(root.findViewById(seen.add(card) ? R.id.imgNo : R.id.imgYes));
            assertEquals("SCORE " + ++score, score(activity));
        }
        View root = question(activity).getView();
        int card = shadowOf(((ImageView) root.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
        // The last card is answered the opposite way, and the wrong answer turns 11 into 9.
        click(root.findViewById(seen.contains(card) ? R.id.imgNo : R.id.imgYes));
        assertEquals("SCORE " + (score - 2), score(activity));
    }

    @Test
    public void arithmeticOptionsHoldTheResultAndAreScored() {
        PlayActivity activity = play("2");
        assertTrue(question(activity) instanceof ChooseAnswerFragement);
        View root = question(activity).getView();
        // The first question is answered right, using the result parsed from the question text.
        assertTrue(answer(root, OPTIONS, "" + arithmeticResult(text(root, R.id.findText)), true));
        assertEquals(1, points(activity));
        // Options may all read the result: answer right until one does not.
        for (int i = 0; i < 20; i++) {
            root = question(activity).getView();
            String result = "" + arithmeticResult(text(root, R.id.findText));
            int before = points(activity);
            // When an option differs from the result it is clicked and costs two points. Otherwise
            // the right option is clicked and the next question is tried.
            if (answer(root, OPTIONS, result, false)) {
                assertEquals(before - 2, points(activity));
                return;
            }
            assertTrue(answer(root, OPTIONS, result, true));
        }
        // Twenty questions in which every option equals the result fail the test.
        throw new AssertionError("no wrong option in 20 questions");
    }

    @Test
    public void arithmeticSubtractsTheSmallerAndDividesWithoutRemainder() {
        PlayActivity activity = play("2");
        // Three hundred fresh questions, each checked by arithmeticResult against the subtraction
        // and division rules.
        for (int i = 0; i < 300; i++) {
            // The question is replaced without an answer, so the score is unchanged. Idling
            // commits the new fragment.
            Utils.populateNewQustion(activity);
            shadowOf(Looper.getMainLooper()).idle();
            arithmeticResult(text(question(activity).getView(), R.id.findText));
        }
    }

    @Test
    public void restoredRoundShowsTheSameQuestion() {
        // Card, arithmetic and equation questions, each paired with the view that shows its
        // content.
        String[] types = {"1", "2", "5"};
        int[] shown = {R.id.img, R.id.findText, R.id.result};
        for (int t = 0; t < types.length; t++) {
            // As after a rotation: the saved state rebuilds the round in a new screen.
            ActivityController<PlayActivity> round = round(types[t]);
            Bundle saved = new Bundle();
            // State is saved from the first round and handed to a second activity that is built
            // with create and start only.
            round.saveInstanceState(saved);
            PlayActivity restored = Robolectric.buildActivity(PlayActivity.class).create(saved).start().get();
            View root = question(restored).getView();
            // Both screens must show the same content for that question type.
            assertEquals(shows(question(round.get()).getView(), shown[t]), shows(root, shown[t]));
            // One of the equations offered is the question's own.
            if (types[t].equals("5")) {
                for (int id : OPTIONS) {
                    assertNotEquals("", text(root, id));
                }
            }
        }
    }

    private static String shows(View root, int id) {
        View view = root.findViewById(id);
        // An ImageView yields its drawable's source resource id as text and any other view yields
        // its text, so both kinds compare as strings.
        return view instanceof ImageView ? "" + shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()
                : text(root, id);
    }

    /** Checks the rules of one "a op b =?" question and returns its result. */
    private static int arithmeticResult(String shown) {
        // Expects exactly "a op b =?" with single spaces and non-negative integers, e.g. "12 / 4
        // =?" gives 3.
        Matcher m = Pattern.compile("(\\d+) ([-+*/]) (\\d+) =\\?").matcher(shown);
        assertTrue(shown, m.matches());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+":
                return a + b;
            case "-":
                // The larger number comes first, so a subtraction result is always positive.
                assertTrue(shown, a > b);
                return a - b;
            case "*":
                return a * b;
            default:
                // Division must be exact and give at least 1, e.g. "8 / 4 =?" passes and "3 / 4
                // =?" fails.
                assertEquals(shown, 0, a % b);
                assertTrue(shown, a / b > 0);
                return a / b;
        }
    }

    @Test
    public void rockPaperScissorsIsScoredByTheRules() {
        PlayActivity activity = play("3");
        // Hand names come from the app's strings, so the test compares the same texts the options
        // show.
        String rock = activity.getString(R.string.rock);
        String paper = activity.getString(R.string.paper);
        String scissors = activity.getString(R.string.scisser);
        for (int i = 0; i < 8; i++) {
            assertTrue(question(activity) instanceof RockPaparFragement);
            View root = question(activity).getView();
            int hand = shadowOf(((ImageView) root.findViewById(R.id.imag)).getDrawable()).getCreatedFromResId();
            // The shown hand is mapped back to its name by drawable id.
            String shown = hand == R.drawable.rock ? rock : hand == R.drawable.paper ? paper : scissors;
            assertTrue(hand == R.drawable.rock || hand == R.drawable.paper || hand == R.drawable.scissor);
            // Rock beats scissors, scissors beat paper, paper beats rock.
            String losesToShown = shown.equals(rock) ? scissors : shown.equals(paper) ? rock : paper;
            String beatsShown = shown.equals(rock) ? paper : shown.equals(paper) ? scissors : rock;
            String heading = text(root, R.id.questionHeading);
            // The heading decides the rule: when asked what loses, the answer is the hand the
            // shown one beats, otherwise the hand that beats it.
            String expected = heading.equals(activity.getString(R.string.what_loses_aainst)) ? losesToShown : beatsShown;
            assertTrue(heading.equals(activity.getString(R.string.what_loses_aainst))
                    || heading.equals(activity.getString(R.string.what_winds_against)));
            int[] options = {R.id.resultText1, R.id.resultText2, R.id.resultText3};
            // Seven right answers reach 7, and the eighth is answered wrong, giving 7 - 2 = 5.
            if (i == 7) {
                assertTrue(answer(root, options, expected, false));
                assertEquals("SCORE 5", score(activity));
            } else {
                assertTrue(answer(root, options, expected, true));
                assertEquals("SCORE " + (i + 1), score(activity));
            }
        }
    }

    @Test
    public void colourQuestionAsksForTheWordOrTheInkAndIsScored() {
        PlayActivity activity = play("4");
        for (int i = 0; i < 8; i++) {
            assertTrue(question(activity) instanceof ChooseColorQustionFragement);
            View root = question(activity).getView();
            TextView word = (TextView) root.findViewById(R.id.resultText);
            String expected;
            // When asked for the word, the answer is the text itself. When asked for the colour,
            // it is the name of the text's ink colour.
            if (text(root, R.id.heading).equals(activity.getString(R.string.what_is_the_word))) {
                expected = word.getText().toString();
            } else {
                assertEquals(activity.getString(R.string.what_is_the_color), text(root, R.id.heading));
                int ink = word.getCurrentTextColor();
                expected = activity.getString(ink == Color.BLACK ? R.string.black : ink == Color.RED ? R.string.red
                        : ink == Color.GREEN ? R.string.green : R.string.blue);
                assertTrue(ink == Color.BLACK || ink == Color.RED || ink == Color.GREEN || ink == Color.BLUE);
            }
            // The first seven are answered right and the eighth wrong, so the score ends at 7 - 2
            // = 5.
            assertTrue(answer(root, OPTIONS, expected, i < 7));
            assertEquals(i < 7 ? "SCORE " + (i + 1) : "SCORE 5", score(activity));
        }
    }

    @Test
    public void handAndColourOptionsAllShowOnTheDefaultSmallScreen() {
        String[] types = {"3", "4"};
        int[][] options = {{R.id.resultText1, R.id.resultText2, R.id.resultText3}, OPTIONS};
        for (int t = 0; t < types.length; t++) {
            PlayActivity activity = play(types[t]);
            for (int id : options[t]) {
                View option = activity.findViewById(id);
                Rect shown = new Rect();
                // Each option must be fully on screen: its visible rectangle has the view's full
                // width and height, so nothing is clipped.
                assertTrue(option.getGlobalVisibleRect(shown));
                assertEquals(option.getHeight(), shown.height());
                assertEquals(option.getWidth(), shown.width());
            }
        }
    }

    @Test
    public void equationThatEvaluatesToTheNumberScores() {
        PlayActivity activity = play("5");
        boolean wrongTapped = false;
        for (int i = 0; i < 10 && !wrongTapped; i++) {
            assertTrue(question(activity) instanceof EquationTypeQustionFragement);
            View root = question(activity).getView();
            String find = text(root, R.id.result);
            assertTrue(find, find.startsWith("Find: "));
            // The target is the number after the six-character "Find: " prefix.
            int target = Integer.parseInt(find.substring(6));
            int right = 0;
            int wrong = 0;
            // Every option is evaluated. The last one that matches becomes the right option and
            // the last other one becomes the wrong option.
            for (int id : OPTIONS) {
                if (evaluate(text(root, id)) == target) {
                    right = id;
                } else {
                    wrong = id;
                }
            }
            assertTrue(right != 0);
            int before = points(activity);
            // The first question is always answered right. From the second on, the first question
            // that has a wrong option is answered wrongly, which ends the loop.
            wrongTapped = wrong != 0 && i > 0;
            click(root.findViewById(wrongTapped ? wrong : right));
            assertEquals(before + (wrongTapped ? -2 : 1), points(activity));
        }
        // Ten questions without any wrong option fail the test.
        assertTrue(wrongTapped);
    }

    /** Left to right over + and -, the only operators the equations use. */
    private static int evaluate(String equation) {
        // Each match is a number with an optional sign, e.g. "10-3+2" gives 10, -3 and +2, summing
        // to 9. An unsigned leading number counts as positive.
        Matcher m = Pattern.compile("([+-]?)(\\d+)").matcher(equation);
        int value = 0;
        while (m.find()) {
            value += m.group(1).equals("-") ? -Integer.parseInt(m.group(2)) : Integer.parseInt(m.group(2));
        }
        return value;
    }

    @Test
    public void calculationTilesAppendEachNumberOnceAndEveryOperator() {
        PlayActivity activity = play("4");
        // The fragment is swapped in directly with 3, 4 and 7.9. It shows "Find: 7", so the float
        // target is shown by its integer part.
        Utils.switchToFragment(activity, CalculationAnswerTypeQustionFragement.newInstance(3, 4, 7.9f), false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = question(activity).getView();
        assertNotNull(root);

        // The given numbers fill the first two tiles, and the other two must lie between 1 and 10.
        assertEquals("Find: 7", text(root, R.id.findText));
        assertEquals("3", text(root, R.id.num1));
        assertEquals("4", text(root, R.id.num2));
        for (int id : new int[]{R.id.num3, R.id.num4}) {
            int n = Integer.parseInt(text(root, id));
            assertTrue(n >= 1 && n <= 10);
        }
        // The taps 3, +, 3 again, 4, − and − again leave "3+4--": a number tile takes only its
        // first tap, while an operator appends on every tap.
        tap(root.findViewById(R.id.num1));
        tap(root.findViewById(R.id.opPlus));
        tap(root.findViewById(R.id.num1));
        tap(root.findViewById(R.id.num2));
        tap(root.findViewById(R.id.opSubs));
        tap(root.findViewById(R.id.opSubs));
        assertEquals("3+4--", text(root, R.id.calculateAns));
    }

    /** A finger's tap: down and up, so a view that is no longer clickable takes no click. */
    private static void tap(View view) {
        // Down and up share one time and point, so the view handles them as a short tap. Idling
        // afterwards lets posted work run.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
