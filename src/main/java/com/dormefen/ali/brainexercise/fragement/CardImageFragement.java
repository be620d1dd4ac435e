/*
 * Shows one card image and asks whether it has been shown before, then scores the player's Yes or
 * No tap. The card's drawable id travels in the arguments, is read in onCreateView and is
 * displayed by loadData. checkForAnswer compares the answer with the seen-card record kept by
 * Utils and marks the card as seen. It then reports the outcome to the host PlayActivity and asks
 * Utils for the next question.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.Constents;
import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.activity.PlayActivity;
import com.dormefen.ali.brainexercise.util.Utils;

public class CardImageFragement extends BaseFragment {


    private ImageView imgCardImageView;
    private TextView txtTitle;
    /**
     * Drawable resource id of the card; it is both the image loadData displays and the key passed
     * to Utils for the seen-card record.
     */
    private int currentCardIn;
    public static final String TAG = "BRAIN_CARD";
    private static final String ARG_CARD = "cardImage";

    public CardImageFragement() {
    }


    /**
     * cardImage is a drawable resource id shown in loadData. It is kept in the arguments, so a
     * fragment the system recreates shows and checks the same card.
     */
    public static CardImageFragement newInstance(int cardImage) {
        CardImageFragement fragment = new CardImageFragement();
        Log.d(Constents.DEBUG_KEY,"Assigning card no " + cardImage);
        Bundle args = new Bundle();
        args.putInt(ARG_CARD, cardImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void loadData() {
        txtTitle.setText("Is this card appeared before?");
        imgCardImageView.setImageResource(currentCardIn);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() is non-null here only when the fragment was built by newInstance, which
        // always stores ARG_CARD.
        currentCardIn = getArguments().getInt(ARG_CARD);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_card_image_qustion_fragement_item, container, false);

        txtTitle = view.findViewById(R.id.title);
        imgCardImageView = view.findViewById(R.id.img);


        ImageView imgNoShowCard = view.findViewById(R.id.imgNo);
        imgNoShowCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForAnswer(false);

            }
        });

        ImageView imgYesCardShow = view.findViewById(R.id.imgYes);
        imgYesCardShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForAnswer(true);

            }
        });

        return view;
    }

    /**
     * Looks up the seen state before saving this card, and that order matters: saving first would
     * make every card read as seen and turn every No into a wrong answer.
     */
    public void checkForAnswer(boolean shown) {
        boolean isCardAppearedBefore = Utils.isCardAppearedBefore(mActivity, currentCardIn);
        Log.d(TAG, "Card appeared id  " + currentCardIn);
        Log.d(TAG, "Card appeared before " + isCardAppearedBefore);
        Log.d(TAG, "User said card appeared before " + shown);
        Utils.saveCardIsAppeared(mActivity, currentCardIn);

        // The answer is right when the user's claim equals the stored state. For example, a card
        // never seen before scores correct with shown=false and wrong with shown=true.
        if ((isCardAppearedBefore && shown) || (!isCardAppearedBefore && !shown)) {
            Log.d(TAG, "Answer correct ");
            ((PlayActivity) mActivity).updateCorrect();
            // Both branches move on after scoring, so a single tap ends this card whatever the
            // answer; the cast requires the host to be a PlayActivity.
            Utils.populateNewQustion(mActivity);

        } else {
            Log.d(TAG, "Answer false");
            ((PlayActivity) mActivity).updateWrong();
            Utils.populateNewQustion(mActivity);

        }


    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}
