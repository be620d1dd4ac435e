/*
 * Static helpers for a quiz app: picking and showing a random question screen, building arithmetic
 * questions and their answer buttons, storing scores and card sightings in the default shared
 * preferences, and starting share, rate and email intents. populateNewQustion reads the allowed
 * question types from SettingsActivity, picks one at random, and either opens its fragment through
 * switchToFragment or first builds the numbers for an arithmetic choice question. That question
 * builder calls populateNewQustion again when its numbers give no positive result, so the two
 * methods can alternate several times before a screen is shown. The static fields result, answer
 * and progressBar are shared across calls and overwritten by each new question or dialog.
 */
package com.dormefen.ali.brainexercise.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.activity.SettingsActivity;
import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import com.dormefen.ali.brainexercise.fragement.BaseFragment;
import com.dormefen.ali.brainexercise.fragement.CardImageFragement;
import com.dormefen.ali.brainexercise.fragement.ChooseAnswerFragement;
import com.dormefen.ali.brainexercise.fragement.ChooseColorQustionFragement;
import com.dormefen.ali.brainexercise.fragement.EquationTypeQustionFragement;
import com.dormefen.ali.brainexercise.fragement.RockPaparFragement;
import com.dormefen.ali.brainexercise.object.ColorName;
import com.dormefen.ali.brainexercise.object.RockPapar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Utils {

    private static final String TAG_PREF = "BRAIN_PREF";
    /**
     * result is set by chooseAnswerTypeQustionGenerat and answer by generateEqutionRandomNumber;
     * each new question overwrites the value from the one before.
     */
    private static int result, answer;
    /**
     * Only one dialog reference is kept, so calling showProgressBar twice leaves the first dialog
     * unreachable by hideProgressBar.
     */
    private static ProgressDialog progressBar;
    /**
     * Shared generator for the card pick and the equation operators, while getRandomBitween
     * creates its own Random on each call.
     */
    static Random random = new Random();
    /**
     * Indexed by getRandomBitween(0, 3), so the order here sets nothing but which index maps to
     * which operator.
     */
    static String[] operatorArray = new String[]{"+", "-", "*", "/"};
    /**
     * Ten card images; populateNewQustion takes one uniformly with random.nextInt(10).
     */
    static int[] cardArray = new int[]{R.drawable.card_jack_of_clubs,
            R.drawable.card_jack_of_diamonds, R.drawable.card_jack_of_spades, R.drawable.card_king_of_clubs,
            R.drawable.card_jack_of_hearts, R.drawable.card_king_of_diamonds, R.drawable.card_queen_of_clubs,
            R.drawable.card_queen_of_diamonds, R.drawable.card_queen_of_hearts, R.drawable.card_queen_of_spades};

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not connected
        // also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Width in pixels of the default display as reported by getSize.
        return screenSize.x;
    }

    public static void showProgressBar(Context context) {
        // A new dialog is created on every call and replaces the stored reference.
        progressBar = new ProgressDialog(context);
        progressBar.setMessage("Please wait");
        progressBar.show();
    }

    public static void hideProgressBar() {
        // The null check makes repeated or unmatched calls harmless, and clearing the field leaves
        // nothing to dismiss twice.
        if (progressBar != null) {
            progressBar.dismiss();
            progressBar = null;
        }

    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View stands in so getWindowToken has a receiver instead of
        // throwing NullPointerException.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View v, Context context) {
        // Any exception, for example from a null view, is swallowed, so the call quietly does
        // nothing on failure.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }

    }

    public static void switchToFragment(FragmentActivity mActivity,
                                        BaseFragment toFragement, boolean addToBackStack) {

        FragmentTransaction tr1 = mActivity.getSupportFragmentManager()
                .beginTransaction();
        // All four animation ids are 0, so enter, exit and pop transitions are not animated.
        tr1.setCustomAnimations(0, 0, 0, 0);
        // Whatever fragment is in R.id.container is replaced; the fragment's own tag names both
        // the fragment and its back-stack entry.
        tr1.replace(R.id.container, toFragement, toFragement.getFragmentTag());
        if (addToBackStack) {
            tr1.addToBackStack(toFragement.getFragmentTag());
        }
        // commit only schedules the transaction, so the new fragment is not in place until the
        // main thread runs it.
        tr1.commit();
    }

    public static void popBackFragment(Activity activity,
                                       int noOfFragementsNeedToBpoped) {
        // The support manager, which holds the back stack that switchToFragment adds to.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Each popBackStack removes one entry asynchronously; a count of zero or less pops
        // nothing.
        for (int i = 0; i < noOfFragementsNeedToBpoped; i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Every button first gets a random value from correctResult to correctResult+10, and then one
     * random button is overwritten with correctResult. This order guarantees the correct answer
     * shows at least once. Other buttons may repeat a value or also equal correctResult.
     */
    public static void setOptionsText(TextView[] txtButton, int correctResult) {
        int i;
        for (i = 0; i < txtButton.length; i++) {
            // With correctResult 7, each button first shows a value from 7 to 17.
            txtButton[i].setText("" + Utils.getRandomBitween(correctResult, correctResult + 10));
        }
        // Picks an index from 0 to length-1 inclusive.
        int randomNumber = Utils.getRandomBitween(0, txtButton.length - 1);
        txtButton[randomNumber].setText("" + correctResult);
    }

    /**
     * colorNames must hold at least as many entries as there are buttons.
     */
    public static void setOptionsTextColorQuestions(TextView[] txtButton, ArrayList<ColorName> colorNames) {
        for (int i = 0; i < txtButton.length; i++) {
            // Buttons and colour names are matched by position, so button i shows entry i.
            txtButton[i].setText("" + colorNames.get(i).getColorNmae());
        }
    }

    /**
     * Returns a value in min..max inclusive after both bounds are made non-negative; for example
     * (-3, 5) becomes (3, 5) and draws 3, 4 or 5, and (0, -1) becomes (0, 1). After that sign
     * change max must be at least min, otherwise nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    public static int getRandomBitween(int min, int max) {

        Log.d(Constents.DEBUG_KEY, "getting random for min and max " + min + " " + max);
        if (min < 0) {
            min = min * (-1);
        }
        if (max < 0) {
            max = max * (-1);
        }
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(Constents.DEBUG_KEY, "found random " + randomNum);
        return randomNum;
    }

    public static boolean populateNewQustion(FragmentActivity mActivity) {

        boolean isPopulated = false;
        ArrayList<Integer> allowedQuestionArray = SettingsActivity.getAllowedQuestionTypes(mActivity);
        // A null or empty list opens the settings prompt and returns false without changing the
        // screen.
        if (allowedQuestionArray == null || allowedQuestionArray.size() == 0) {
            askForSettings(mActivity);
            return false;
        }

        // Each allowed type is equally likely, whatever its value.
        int index = getRandomBitween(0, allowedQuestionArray.size() - 1);
        int randQuestionType = allowedQuestionArray.get(index);
        Log.d(Constents.DEBUG_KEY, "Populating new question q# " + randQuestionType);
        switch (randQuestionType) {
            case Constents.QUESTION_TYPE_CARD:
                int cardImageId = cardArray[random.nextInt(cardArray.length)];
                switchToFragment(mActivity, CardImageFragement.newInstance(cardImageId), false);
                isPopulated = true;
                break;

            case Constents.QUESTION_TYPE_CHOOSE_OPTION:
                // This may not show a choose-answer screen, because the builder can start over
                // with another random type.
                chooseAnswerTypeQustionGenerat(mActivity);
                isPopulated = true;
                break;

            case Constents.QUESTION_TYPE_ROCK_PAPER_SCISSOR:
                switchToFragment(mActivity, RockPaparFragement.newInstance(), false);
                isPopulated = true;
                break;

            case Constents.QUESTION_TYPE_COLOR:
                switchToFragment(mActivity, ChooseColorQustionFragement.newInstance(), false);
                isPopulated = true;
                break;

            case Constents.QUESTION_TYPE_FIND_EQUATION:
                // generateEqutionRandomNumber also stores the expected total in answer before the
                // equation string is handed to the fragment.
                String equation = generateEqutionRandomNumber(mActivity);
                switchToFragment(mActivity, EquationTypeQustionFragement.newInstance(equation), false);
                isPopulated = true;
                break;

            // An unknown type is only logged, yet the method still returns true with no new screen
            // shown.
            default:
                Log.d(Constents.DEBUG_KEY, "Invalid question type ");
                isPopulated = true;

        }


        return isPopulated;
    }

    /**
     * The positive button opens SettingsActivity with the given context and then closes the
     * dialog; the negative button only closes it.
     */
    public static void askForSettings(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No question allowed to ask ")
                .setMessage("You need to on at least one question type from settings.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(context, SettingsActivity.class);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    private static void chooseAnswerTypeQustionGenerat(FragmentActivity mActivity) {
        // Both operands are drawn from 1 to 50 inclusive.
        int num1 = getRandomBitween(1, 50);
        int numb2 = getRandomBitween(1, 50);


        String op = operatorArray[Utils.getRandomBitween(0, operatorArray.length - 1)];
        if (op.equals("+")) {
            // Sums range from 2 to 100, so addition always gives a positive result.
            result = num1 + numb2;
        } else if (op.equals("-")) {
            // The operands are swapped when needed so num1 is the larger and the shown subtraction
            // never goes negative; equal operands give 0.
            if (num1 > numb2) {
                result = (num1 - numb2);
            } else {
                result = numb2 - num1;
                int temp = num1;
                num1 = numb2;
                numb2 = temp;
            }
        } else if (op.equals("*")) {
            // Products range from 1 to 2500.
            result = num1 * numb2;
        } else if (op.equals("/")) {
            // pick new divisors until one divides num1 evenly, unless num1 is prime
            while (true) {
                // isPrime returns true for 1, so num1 == 1 also leaves the loop here, keeping the
                // first numb2 drawn.
                if (isPrime(num1)) {
                    break;
                }
                if ((num1 % numb2) == 0) {
                    break;
                }
                // A new divisor is drawn from 2 to num1/2; for num1 12 and a first numb2 of 5,
                // draws repeat until one of 2, 3, 4 or 6 comes up, say 4, giving result 3.
                numb2 = getRandomBitween(2, (num1 / 2));
            }
            // A numb2 that does not divide num1 evenly, possible only for a prime num1, gives 0.
            result = (num1 % numb2 == 0) ? num1 / numb2 : 0;
        }

        Log.d(Constents.DEBUG_KEY, " num 1 " + num1 + " num 2 " + numb2 + " opr " + op + " = res " + result);
        // A zero result, from equal operands or a prime num1 with a numb2 that is not its factor,
        // starts a whole new random question, which need not be of this type.
        if (result <= 0) {
            // The recursive call draws a fresh question type, so the result of this one is
            // dropped.
            populateNewQustion(mActivity);
        } else {
            // The fragment gets both operands, the operator and the precomputed result.
            switchToFragment(mActivity, ChooseAnswerFragement.newInstance(num1, numb2, op, result), false);
        }

    }


    /**
     * Trial division by every i from 2 to n-1; the loop never runs for n of 2 or less, so 0, 1 and
     * 2 all return true, while 9 returns false at i = 3.
     */
    private static boolean isPrime(int n) {
        boolean flage = true;
        for (int i = 2; i < n; i++) {
            if ((n % i) == 0) {
                flage = false;
                break;
            }
        }

        return flage;

    }

    /**
     * exp4j parses and evaluates the text as a double; the cast to int truncates toward zero, so
     * "7/2" gives 3, and text it cannot parse makes the library throw.
     */
    public static int solveEquation(String equation) {

        Expression calc = new ExpressionBuilder(equation).build();
        return (int) calc.evaluate();
    }

    public static String generateEqutionRandomNumber(FragmentActivity mActivity) {

        // Four operands, each from 1 to 10, are joined by three operators chosen only from + and
        // -.
        int number1 = Utils.getRandomBitween(1, 10);
        int number2 = Utils.getRandomBitween(1, 10);

        String[] opArray = new String[]{"+", "-"};

        String op1 = opArray[random.nextInt(opArray.length)];
        String op2 = opArray[random.nextInt(opArray.length)];
        int number3 = Utils.getRandomBitween(1, 10);
        int number4 = getRandomBitween(1, 10);
        String op3 = opArray[random.nextInt(opArray.length)];


        Log.d(Constents.DEBUG_KEY, "OP1   " + op1 + "  op2  " + op2 + "  op3  " + op3);

        // The total is built strictly left to right, which matches normal precedence since only +
        // and - appear; for 3-5+2-1 it runs 3-5 = -2, then 0, then -1.
        if (op1.equals("+")) {

            answer = number1 + number2;
        }

        if (op1.equals("-")) {

            answer = number1 - number2;
        }

        // Each operator string is exactly "+" or "-", so exactly one branch of each pair runs and
        // adds to the total.
        if (op2.equals("+")) {

            answer = answer + number3;
        }

        if (op2.equals("-")) {

            answer = answer - number3;
        }
        if (op3.equals("+")) {
            answer = answer + number4;
        }

        if (op3.equals("-")) {

            answer = answer - number4;
        }


        // The string has no spaces, such as "3-5+2-1", and solveEquation on it gives the same
        // value as answer, which may be zero or negative.
        return number1 + op1 + number2 + op2 + number3 + op3 + number4;
    }

    public static void setOptionsRockPaparQustion(TextView[] optionTextviewArray, ArrayList<RockPapar> rockPaparArray) {
        // The loop runs over the list size, so optionTextviewArray must have at least as many
        // views as the list has entries.
        for (int i = 0; i < rockPaparArray.size(); i++) {
            optionTextviewArray[i].setText("" + rockPaparArray.get(i).getName());
        }
    }

    public static void saveHighScoreMethod(FragmentActivity mActivity, int highScore) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // commit writes synchronously and overwrites any stored high score without comparing it to
        // the old one.
        sharedPref.edit().putInt(Constents.KEY_HIGH_SCORE, highScore).commit();
    }

    public static void resetCardAppearence(Context context) {

        Log.d("BRAIN_CARD", "resetting card appearence ");
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = p.edit();
        // keys are the card drawable ids stored by saveCardIsAppeared
        e.putBoolean("2130837589", false);
        e.putBoolean("2130837590", false);
        e.putBoolean("2130837591", false);
        e.putBoolean("2130837592", false);
        e.putBoolean("2130837593", false);
        e.putBoolean("2130837594", false);
        e.putBoolean("2130837595", false);
        e.putBoolean("2130837596", false);
        e.putBoolean("2130837597", false);
        e.putBoolean("2130837598", false);

        // apply saves the ten reset flags in the background.
        e.apply();
    }

    public static void saveCardIsAppeared(FragmentActivity mActivity, int imgId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The key is the drawable id written as decimal text, the same form isCardAppearedBefore
        // reads back.
        sharedPref.edit().putBoolean(""+imgId, true).commit();
    }

    public static boolean isCardAppearedBefore(Context context, int cardId) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // An id that was never saved reads as false.
        return sharedPref.getBoolean(""+cardId, false);
    }

    public static void saveSongPlayFlage(FragmentActivity mActivity, boolean flage) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Stored under KEY_FLAG_AUDIO with a synchronous commit.
        sharedPref.edit().putBoolean(Constents.KEY_FLAG_AUDIO, flage).commit();
    }

    public static long calculateResponseTime(Context context, int totalQustion) {

         long  resTime = SettingsActivity.getCountDownTimeInMilli(context);
        long time = 0 ;
        try{
             // Integer division of the countdown milliseconds, so 60000 over 20 questions gives
             // 3000; zero questions throws ArithmeticException, which is caught, and 0 is
             // returned.
             time = resTime/totalQustion;
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }




    public static void shareApp(final Activity activity, Bitmap savedImage ,String gameScore) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " Subject");
        // Without a bitmap only a toast is shown and no share intent is started.
        if(savedImage == null){
            Toast.makeText(activity, "Please save this image first.", Toast.LENGTH_LONG).show();
        }else{

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100, compressed in memory before anything is written to disk.
            savedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The same file name on external storage is reused and overwritten by each share.
            File f = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "temporary_file.jpg");
            try {
                f.createNewFile();
                //write the bytes in file
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sharingIntent.putExtra(Intent.EXTRA_TEXT , "Test Your IQ !!\n"+"Beat my High Score: "+ gameScore+" in Brain Exercise !!\n"+"Install using below url:-\n" + shareBody+"\n ");
            // The attached stream is a fixed file URI, with the score and store link in the text.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temporary_file.jpg"));
            activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
    }

    public static void showErrorMsg(Activity gameResultActivity, String string) {
        Toast.makeText(gameResultActivity,  string, Toast.LENGTH_SHORT).show();
    }



        public static void rateApp(Activity activity) {
        // The market scheme is tried first; if no app can handle it, the catch opens the same
        // listing as a web page.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT keep the store page out of this app's history
        // and task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void shareApp(Activity activity) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // A plain text share with no chooser, so the system decides how to present the target
        // apps.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }


    public static void moreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }


    public static void feedBack(Activity activity) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, shown through a
        // chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
        activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

}
