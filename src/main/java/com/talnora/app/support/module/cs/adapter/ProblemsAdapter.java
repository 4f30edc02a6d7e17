/*
 * Shows FAQ entries in a ListView and appends each fetched page to one list. The expanded answers
 * are kept as a set of row positions. A recycled row view therefore shows the state of the
 * position it is bound to, not of the row it last held.
 */
package com.talnora.app.support.module.cs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;

import librarys.entity.cs.Problem;

/** The FAQ rows: a question, whose answer a tap shows and hides. */
public class ProblemsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Problem> problems = new ArrayList<Problem>();
    /**
     * Positions of the rows whose answer is showing. They stay valid because the shown code only
     * appends pages and never inserts or removes entries.
     */
    private HashSet<Integer> opened = new HashSet<Integer>();

    public ProblemsAdapter(Context context) {
        this.context = context;
    }

    /** Adds the problems of a page after those already shown. */
    @SuppressWarnings("unchecked")
    public void appendProblems(ArrayList<?> page) {
        // The page's elements are taken as Problem objects. Because they are added at the end,
        // rows already shown keep their positions.
        problems.addAll((ArrayList<Problem>) page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    EfunResourceUtil.findLayoutIdByName(context, "efun_pf_problem_item"), parent, false);
        }
        TextView question = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "question"));
        TextView answer = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "answer"));
        question.setText(problems.get(position).getQuestion());
        answer.setText(problems.get(position).getAnswer());
        answer.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the position was closed. One tap therefore opens a
                // closed answer, and a second tap closes it.
                if (!opened.remove(position)) {
                    opened.add(position);
                }
                // A full redraw lets getView set each answer's visibility from the set.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
