/*
 * Shows five instruction cards in a horizontally scrolling list, with a back arrow in the
 * fragment's own action bar. onCreateView inflates the layout, keeps the RecyclerView with a
 * horizontal layout manager and wires the arrow to the activity's back handling. loadData then
 * refills instructionArrayList and sets an adapter over it, so it must run after onCreateView has
 * assigned recyclerView.
 */
package com.dormefen.ali.brainexercise.fragement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormefen.ali.brainexercise.R;
import com.dormefen.ali.brainexercise.adapter.MyInstructionFragementRecyclerViewAdapter;
import com.dormefen.ali.brainexercise.object.Instruction;

import java.util.ArrayList;

public class InstructionFragement extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Rebuilt on every loadData call, and the adapter receives this same list object.
     */
    ArrayList<Instruction> instructionArrayList = new ArrayList<>();

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // Clearing first keeps repeated loads at exactly five entries instead of appending another
        // five.
        instructionArrayList.clear();
        instructionArrayList.add(new Instruction("Qustion#1",R.drawable.instruction1_card));
        instructionArrayList.add(new Instruction("Qustion#2",R.drawable.instruction2_option));
        instructionArrayList.add(new Instruction("Qustion#3",R.drawable.instruction3_equation));
        instructionArrayList.add(new Instruction("Qustion#4",R.drawable.instruction4_color));
        instructionArrayList.add(new Instruction("Qustion#5",R.drawable.instruction5_rock_paper));

        recyclerView.setAdapter(new MyInstructionFragementRecyclerViewAdapter(instructionArrayList,mActivity));
    }

    @Override
    public String getTitle() {
        return null;
    }


    public static InstructionFragement newInstance() {
        InstructionFragement fragment = new InstructionFragement();
        Bundle args = new Bundle();
        // An empty Bundle is still attached, so getArguments() returns non-null for this fragment.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment, so callers should
     * use newInstance instead.
     */
    public InstructionFragement() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instructionfragement_list, container, false);

        recyclerView = view.findViewById(R.id.list);
        // The layout is horizontal and not reversed, so the first card added sits at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));

        ImageView imgActionBarBackward = view.findViewById(R.id.actionBarBackwar);

        imgActionBarBackward.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delegates to the host activity, so the arrow behaves like the system
                        // back button.
                        mActivity.onBackPressed();
                    }
                });

        return view;
    }



}
