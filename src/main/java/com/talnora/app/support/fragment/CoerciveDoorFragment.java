package com.talnora.app.support.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talnora.app.support.widget.gadget.loading.DoorView;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.support.callback.PageConfig;

/**
 * the whole screen binds door view, when request, the screen
 * need door to block other operations, wait for some reason to open
 *
 */
public abstract class CoerciveDoorFragment extends BaseFragment implements PageConfig {
    /**
     * These hide BaseFragment's fields of the same name. Code in this class and its subclasses
     * uses these, while BaseFragment's copies stay unset.
     */
    protected FrameLayout containerView;
    protected DoorView door;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The wrapper is built once, keyed on containerView. Later calls reuse it and only detach
        // it from its old parent.
        if (containerView == null) {
            if (getArguments() != null) {
                mBundle = getArguments();
            }
            childView = inflater.inflate(LayoutId(), container, false);

            containerView = new FrameLayout(getActivity());
            containerView.addView(childView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            door = new DoorView(getActivity());
            // The door is added after the content and fills the whole frame, so it sits on top and
            // can block the screen.
            containerView.addView(door, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (loadImmediately()) {
                door.setMode(2);
                door.setVisibility(View.VISIBLE);
            } else {
                door.setMode(1);
                door.setVisibility(View.GONE);
            }
            isAgain = false;
        }

        ViewGroup parent = (ViewGroup) containerView.getParent();
        if (parent != null) {
            parent.removeView(containerView);
            isAgain = true;
        }

        return containerView;
    }


    /** return used request id */
    @Override
    public int[] controllRequest() {
        // Null means no request is controlled, so every failure shows the door notify.
        return null;
    }


    /** when {@link #loadImmediately()}, close the door while the first data loads */
    @Override
    protected void create(@Nullable View savedInstanceState, Bundle extraDataBundle) {
        if (loadImmediately()) {
            // Closes the door before the first data arrives. onSuccess opens it only when
            // autoControlDoor is true.
            door.close();
        }
    }


    @Override
    public void onSuccess(int taskId, BaseResponse<?> response) {
        // auto open when need
        if (autoControlDoor() && !door.isOpen()) {
            door.open();
        }
    }


    @Override
    public void onFailure(int taskId, BaseRequest bundleData) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_request_error"), bundleData);
    }


    @Override
    public void onTimeout(int taskId, BaseRequest bundleData) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_timeout_error"), bundleData);
    }


    @Override
    public void unConnected(int taskId, BaseRequest bundleData) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_network_error"), bundleData);
    }


    @Override
    public void onNoData(int taskId, BaseRequest bundleData) {
        completeDoor(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_empty_error"), bundleData);

    }


    /**
     * request data with door
     *
     * @param bean
     */
    public void requestDataWithDoor(BaseRequest bean) {
        // Closing the door before sending blocks the screen until a callback opens it again.
        door.removeDoorBackground();
        if (door.isOpen()) {
            door.close();
        }
        requestData(bean);
    }


    // ==============
    // private method
    // ==============


    /**
     * pass condition of request failure: controlled requests open the door and toast, others show the notify
     *
     */
    private void completeDoor(int res, final BaseRequest baseRequest) {
        // With a non-empty array, failures of listed request types open the door and show a toast.
        // Unlisted types, or an empty array, fall through to the notify.
        if (controllRequest() == null) {// every times do it, notify show
            showNotify(res, baseRequest);
        } else {
            for (int i = 0; i < controllRequest().length; i++) {// controlled request: open door and toast only
                if (controllRequest()[i] == baseRequest.getReqType()) {
                    if (!door.isOpen()) {
                        door.open();
                    }
                    Toast.makeText(getActivity(), getString(res), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showNotify(res, baseRequest);
        }
    }


    /** show error notification */
    private void showNotify(int res, final BaseRequest baseRequest) {
        // The notify appears only while the door is closed. Clicking it resends the same failed
        // request.
        if (!door.isOpen()) {
            door.showNotify(res);
            door.setOnClickNotifyListener(new DoorView.OnClickNotifyListener() {
                @Override
                public void clickNotify() {// click to refresh
                    requestData(baseRequest);
                }
            });
        }
    }
}
