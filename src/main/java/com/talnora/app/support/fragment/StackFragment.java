/*
 * Container fragment that hosts one child screen inside its own layout and tracks how deep its
 * child stack is. On first creation it reads a target key from the arguments' collection map and
 * picks the matching screen fragment. It passes its own arguments on to that fragment and adds it,
 * tagged with the key, into the child_fragment container. After recreation it does not add a child
 * again and only restores the depth counter from saved state.
 */
package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.app.support.module.cs.CsFragment;
import com.talnora.app.support.module.game.GameFragment;
import com.talnora.app.support.module.person.PersonFragment;
import com.talnora.app.support.module.stored.StoredFragment;
import com.talnora.app.support.module.summary.SummaryFragment;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

/**
 * 1. fragment stack api effect only container fragment
 * 2. every stack assigned different fragment, the fragment created by the key
 *
 */
public class StackFragment extends Fragment {
    /**
     * Stack depth counter, never lowered below 1 by the back methods and saved under "level".
     */
    int mStackLevel = 1;
    /**
     * Default key used when no arguments or collection are given.
     */
    String from = "game";


    public void goBack() {
        // Pops the child back stack and lowers the depth; the decrement stops at 1.
        getChildFragmentManager().popBackStack();
        if (mStackLevel > 1) {
            mStackLevel--;
        }
    }


    public void goBackRemove(Fragment current) {
        // Removes the given child directly instead of popping, with the same floored decrement.
        getChildFragmentManager().beginTransaction().remove(current).commit();
        if (mStackLevel > 1) {
            mStackLevel--;
        }
    }


    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the child fragment manager restores its own children, so a child is only
        // added when there is no saved state.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                HashMap<String, Object> collection = (HashMap<String, Object>) getArguments().getSerializable("KEY_COLLECTION");
                if (collection != null) {
                    from = (String) collection.get("KEY_TO_FRAGMENT");
                }
            }
            Fragment fragment = null;
            if (from.equals("summary")) {
                fragment = new SummaryFragment();
            } else if (from.equals("game")) {
                fragment = new GameFragment();
            } else if (from.equals("cs")) {
                fragment = new CsFragment();
            } else if (from.equals("pay")) {
                fragment = new StoredFragment();
            } else if (from.equals("u_info")) {
                fragment = new PersonFragment();
            }

            if (getArguments() != null) {
                fragment.setArguments(getArguments());
            }
            // The container id is looked up by name at runtime, and the key doubles as the child's
            // tag.
            getChildFragmentManager().beginTransaction().add(EfunResourceUtil.findViewIdByName(getActivity(), "child_fragment"), fragment, from).commit();
        } else {
            mStackLevel = savedInstanceState.getInt("level");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_stack"), container, false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the depth counter survives recreation; onCreate reads it back from the same
        // key.
        outState.putInt("level", mStackLevel);
    }
}
