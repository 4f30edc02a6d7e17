/*
 * Extends the whole-screen door fragment with extra loading doors, one laid over each ViewGroup a
 * subclass names in needDoorViews. Each door is tied to the task id at the same index in
 * needDoorTaskId. create builds the doors and keys them by task id in a map. When a mapped task
 * succeeds, its door opens, then is removed from its group and from the map. A failure shows a
 * retry notice on that task's door as well as going through the parent's handling. Tasks with no
 * door in the map fall back to the whole-screen door on success.
 */
package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnora.app.support.widget.gadget.loading.DoorView;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.support.callback.OnCompleteListener;

/**
 * each itemView bind a door, when request, some itemView wait
 * for some result to open and hide.
 * some task separately executed,
 *
 */
public abstract class OptionalDoorFragment extends CoerciveDoorFragment {

    /**
     * customize door behavior condition, mater request
     * result
     *
     */
    private class AsyncEntity {
        /**
         * The overlay door and the group it covers; the door is only in the group between
         * appendDoor and restore.
         */
        private DoorView itemDoorView;
        private ViewGroup itemViewGroup;

        public AsyncEntity(ViewGroup viewGroup, DoorView doorView) {
            itemViewGroup = viewGroup;
            itemDoorView = doorView;
        }

        public void appendDoor() {
            itemViewGroup.addView(itemDoorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public DoorView getItemDoorView() {
            return itemDoorView;
        }

        public void restore() {
            itemViewGroup.removeView(itemDoorView);
        }

    }

    /**
     * Stays null until create runs with both arrays non-null; the success and error handlers check
     * for null before using it.
     */
    private HashMap<Integer, AsyncEntity> entityMap;


    /**
     *
     * @return controls doors ViewGroup array, both sides they are parent-child relations
     */
    public abstract ViewGroup[] needDoorViews();


    /**
     *
     * @return need doors task id array, matched by index with {@link #needDoorViews()}
     */
    public abstract int[] needDoorTaskId();


    /**
     * Returning false stops the parent's automatic opening; onSuccess here decides which door
     * opens.
     */
    @Override
    public boolean autoControlDoor() {
        return false;
    }


    /**
     * Returning false means the parent leaves the whole-screen door hidden in mode 1 when the view
     * is built.
     */
    @Override
    public boolean loadImmediately() {
        return false;
    }


    @Override
    protected void create(@Nullable View savedInstanceState, Bundle extraDataBundle) {
        ViewGroup[] viewGroup = needDoorViews();
        int[] reqTaskId = needDoorTaskId();
        if (viewGroup != null && reqTaskId != null) {
            // The loop runs over the group count and reads reqTaskId by the same index, so the id
            // array must be at least as long as the group array.
            int doorCount = viewGroup.length;
            entityMap = new HashMap<>(doorCount);
            for (int i = 0; i < doorCount; i++) {
                DoorView doorView = new DoorView(getActivity());
                AsyncEntity entity = new AsyncEntity(viewGroup[i], doorView);
                entity.appendDoor();
                // A repeated task id replaces the earlier map entry; the earlier door stays in its
                // group but can no longer be reached.
                entityMap.put(reqTaskId[i], entity);
            }
        }

    }


    @Override
    public void onSuccess(final int taskId, BaseResponse<?> response) {
        if (entityMap != null && entityMap.get(taskId) != null) {
            final AsyncEntity entity = entityMap.get(taskId);
            // Example: ids {5, 7}. The first success for 5 opens the door over group 0, and its
            // completion callback removes that door and key 5. A later success for 5 then opens
            // the whole-screen door instead.
            if (!entity.getItemDoorView().isOpen()) {
                entity.getItemDoorView().open(new OnCompleteListener() {
                    @Override
                    public void obeyed() {
                        entity.restore();
                        entityMap.remove(taskId);
                    }
                });
            }
        } else if (!door.isOpen()) {
            door.open();
        }
    }


    @Override
    public void onFailure(int taskId, BaseRequest bundleData) {
        // The parent's handling (toast or notify on the whole-screen door) runs first, then the
        // item door for this task gets its own notice.
        super.onFailure(taskId, bundleData);
        completeDoor(taskId, EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_request_error"), bundleData);
    }


    @Override
    public void onTimeout(int taskId, BaseRequest bundleData) {
        super.onTimeout(taskId, bundleData);
        completeDoor(taskId, EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_timeout_error"), bundleData);

    }


    @Override
    public void unConnected(int taskId, BaseRequest bundleData) {
        super.unConnected(taskId, bundleData);
        completeDoor(taskId, EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_network_error"), bundleData);

    }


    @Override
    public void onNoData(int taskId, BaseRequest bundleData) {
        super.onNoData(taskId, bundleData);
        completeDoor(taskId, EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_empty_error"), bundleData);
    }


    /**
     * private class operation, pass condition of request failure, show notify on the item door
     *
     */
    private void completeDoor(int taskId, int res, final BaseRequest baseRequest) {
        if (entityMap != null && entityMap.get(taskId) != null) {
            AsyncEntity entity = entityMap.get(taskId);
            // Only a still-closed item door for a mapped task gets a notice; clicking it resends
            // the same request through requestData, which leaves the whole-screen door as it is.
            if (!entity.getItemDoorView().isOpen()) {
                entity.getItemDoorView().showNotify(res);
                entity.getItemDoorView().setOnClickNotifyListener(new DoorView.OnClickNotifyListener() {
                    @Override
                    public void clickNotify() {// click to refresh
                        requestData(baseRequest);
                    }
                });
            }
        }
    }
}
