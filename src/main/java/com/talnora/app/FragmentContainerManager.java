package com.talnora.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talnora.app.support.fragment.StackFragment;

import java.util.HashMap;

import librarys.utils.SaveInstance;

/**
 * The player platform's screen. It opens at the tab named by the extra KEY_TO_FRAGMENT (summary,
 * game, cs, pay or u_info) and stacks the screens the player goes on to.
 */
public class FragmentContainerManager extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HashMap<String, Object> collection = new HashMap<String, Object>();
            collection.put("KEY_TO_FRAGMENT", getIntent().getStringExtra("KEY_TO_FRAGMENT"));
            Bundle args = new Bundle();
            args.putSerializable("KEY_COLLECTION", collection);
            StackFragment stack = new StackFragment();
            stack.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, stack, "stack").commit();
        }
    }

    /** The platform's parameters and the player's member record, shared by every screen. */
    public HashMap<String, Object> getUserInfoConfigMap() {
        return SaveInstance.get().getPlatParamMaps();
    }

    /** Shows the fragment in place of the current screen; back returns to it. */
    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag)
                .addToBackStack(tag).commit();
    }

    /** Shows the fragment in place of the current screen, which back does not return to. */
    public void addFragmentNotToBackStack(Fragment fragment, String tag) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        addFragment(fragment, tag);
    }
}
