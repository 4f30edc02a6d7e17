package com.talnora.app.support.module.cs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.module.cs.CsReplyDetailsFragment;
import com.talnora.app.support.widget.CsReplyItemContainer;

import java.util.ArrayList;

import librarys.entity.cs.ReplyQuestion;

/**
 * The rows of the player's questions. A row with an unread reply shows the red point; opening it
 * shows the thread and counts the reply as read. In edit mode each row has a check box; out of
 * it a row slides open to its delete button.
 */
public class CsReplyListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ReplyQuestion> questions = new ArrayList<ReplyQuestion>();
    private boolean isEditStatus;
    private DeleteClickLinstener deleteListener;
    private CountItemLinstener countListener;
    private RefreshDatasLinstener refreshListener;

    public CsReplyListAdapter(Context context) {
        this.context = context;
    }

    public void setIsEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
        notifyDataSetChanged();
    }

    /** Shows the given questions in place of those shown (the list is copied). */
    public void refreshDatas(ArrayList<ReplyQuestion> datas) {
        questions = new ArrayList<ReplyQuestion>(datas);
        notifyDataSetChanged();
    }

    public void appendProblems(ArrayList<ReplyQuestion> page) {
        questions.addAll(page);
        notifyDataSetChanged();
    }

    public void removeView(int position) {
        questions.remove(position);
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(DeleteClickLinstener listener) {
        this.deleteListener = listener;
    }

    public void setCountItemLinstener(CountItemLinstener listener) {
        this.countListener = listener;
    }

    public void setRefreshDatasLinstener(RefreshDatasLinstener listener) {
        this.refreshListener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // a new row each time: a reused row would keep the slide of another question
        final CsReplyItemContainer row = new CsReplyItemContainer(context);
        final ReplyQuestion question = questions.get(position);
        row.setTitle(question.getQuestionTitle());
        row.setTime(question.getCreateTime());
        row.setDescription(question.getTheQuestions());
        row.setIsEditStatus(isEditStatus);
        row.getPoint().setVisibility("0".equals(question.getReadStatus()) ? View.VISIBLE : View.INVISIBLE);
        row.getCheckBox().setVisibility(isEditStatus ? View.VISIBLE : View.GONE);
        row.getCheckBox().setChecked(question.isCheckToDelete());
        row.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (refreshListener != null) {
                    refreshListener.onClick(position, isChecked);
                }
            }
        });
        row.getDeleteBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onClick(position);
                }
            }
        });
        row.setItemClickLinstener(new CsReplyItemContainer.CsReplyItemClick() {
            @Override
            public void onItemClick() {
                if ("0".equals(question.getReadStatus())) {
                    question.setReadStatus("1");
                    row.getPoint().setVisibility(View.INVISIBLE);
                    if (countListener != null) {
                        countListener.onCount();
                    }
                }
                CsReplyDetailsFragment fragment = new CsReplyDetailsFragment();
                Bundle args = new Bundle();
                args.putSerializable("KEY_BEAN", question);
                fragment.setArguments(args);
                ((FragmentContainerManager) context).addFragment(fragment, "cs_reply_detail");
            }
        });
        return row;
    }

    /** Told which row's delete button was pressed. */
    public interface DeleteClickLinstener {
        void onClick(int index);
    }

    /** Told when a row's unread reply is read. */
    public interface CountItemLinstener {
        void onCount();
    }

    /** Told when a row's check box changes. */
    public interface RefreshDatasLinstener {
        void onClick(int position, boolean flag);
    }
}
