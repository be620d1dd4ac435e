/*
 * Feeds a RecyclerView with one inflated card per Instruction, writing each instruction's label
 * into the card's text view and its drawable id into the card's image view. The adapter keeps a
 * reference to the caller's list, not a copy, so the count and the bound cards follow that list.
 * Changes to the list show only after the adapter is notified.
 */
package com.dormefen.ali.brainexercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.object.Instruction;

import java.util.ArrayList;

/**
 * One card per Instruction: its label and its image.
 */
public class MyInstructionFragementRecyclerViewAdapter
        extends RecyclerView.Adapter<MyInstructionFragementRecyclerViewAdapter.ViewHolder> {

    /**
     * Adapter position n is index n of this list.
     */
    private final ArrayList<Instruction> mValues;
    private final Context mContext;

    public MyInstructionFragementRecyclerViewAdapter(ArrayList<Instruction> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself. The
        // parent is still passed so the card's layout params apply.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_instructionfragement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Instruction instruction = mValues.get(position);
        holder.txtQustionNo.setText(instruction.getQustionNO());
        holder.imgInstruction.setImageResource(instruction.getImageId());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtQustionNo;
        final ImageView imgInstruction;

        ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder, so binding does no view search.
            txtQustionNo = view.findViewById(R.id.qustionNo);
            imgInstruction = view.findViewById(R.id.instructionImage);
        }
    }
}
