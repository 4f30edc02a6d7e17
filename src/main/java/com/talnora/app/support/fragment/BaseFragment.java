/*
 * Abstract fragment base that inflates its layout once, then reuses the same view whenever the
 * fragment's view is rebuilt, and runs the subclass's create hook only on the first build.
 * Requests go out through requestData, which wraps each request in a proxy and hands them all to
 * one controller. That controller reports back through an inner observer. The observer routes each
 * response by its result code to one of the five empty ExecuteResult callbacks, which subclasses
 * override. Accessors read user data from the host activity, which must be a
 * FragmentContainerManager.
 */
package com.talnora.app.support.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnora.app.FragmentContainerManager;
import com.talnora.app.support.widget.gadget.loading.DoorView;

import java.util.HashMap;
import java.util.Observable;

import librarys.entity.member.Member;
import librarys.http.HttpController;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.BaseRequest;
import librarys.http.response.BaseResponse;
import librarys.http.web.StoreAddress;
import librarys.support.callback.ExecuteResult;
import librarys.utils.StatusObserver;

/**
 * never usage it, need extended it
 *
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements ExecuteResult{
    /**
     * Cached content view; once it is set, onCreateView returns it again instead of inflating a
     * new one.
     */
    protected View childView;
    protected FrameLayout containerView;
    protected DoorView door;
    /**
     * True when the cached view was re-attached rather than freshly inflated; onActivityCreated
     * reads it to skip create.
     */
    protected boolean isAgain;
    protected Bundle mBundle;

    /**
     * dispatch the response to the callback matching its result code
     *
     * @param baseResponseBean
     */
    private void completedResponse(BaseResponse<?> baseResponseBean) {
        // The request type carried back on the response is passed to every callback as its
        // handlerId, so subclasses can tell concurrent requests apart.
        int requesType = baseResponseBean.getRequestBean().getReqType();
        // Code 1 splits into onNoData or onSuccess by the response's no-data flag; codes -1, 0 and
        // 2 each map to one callback, and any other code reaches no callback.
        if (baseResponseBean.getEfunCode() == 1) {
            if (baseResponseBean.isHasNoData()) {
                onNoData(requesType, baseResponseBean.getRequestBean());
            } else {
                onSuccess(requesType, baseResponseBean);
            }
        } else if (baseResponseBean.getEfunCode() == -1) {
            onFailure(requesType, baseResponseBean.getRequestBean());
        } else if (baseResponseBean.getEfunCode() == 0) {
            onTimeout(requesType, baseResponseBean.getRequestBean());
        } else if (baseResponseBean.getEfunCode() == 2) {
            unConnected(requesType, baseResponseBean.getRequestBean());
        }

    }


    /** get layout id */
    protected abstract int LayoutId();


    /** create something to need to init, child can override it to customize */
    protected abstract void create(@Nullable View savedInstanceState, Bundle extraDataBundle);


    /**
     * child need override it, if you need handler request data
     *
     * @param handlerId  execute request task id
     * @param bundleData request data
     */
    @Override
    public void onSuccess(int handlerId, BaseResponse<?> bundleData) {

    }


    @Override
    public void onFailure(int handlerId, BaseRequest bundleData) {

    }


    @Override
    public void onNoData(int handlerId, BaseRequest bundleData) {

    }


    @Override
    public void onTimeout(int handlerId, BaseRequest bundleData) {

    }


    @Override
    public void unConnected(int handlerId, BaseRequest bundleData) {

    }


    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipping create on a re-attached view keeps subclass setup from running twice on the
        // same widgets.
        if (!isAgain) {
            create(childView, mBundle);
        }
    }


    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are captured only on the first inflate; later calls keep the bundle from that
        // time.
        if (childView == null) {
            if (getArguments() != null) {
                mBundle = getArguments();
            }
            childView = inflater.inflate(LayoutId(), container, false);
            isAgain = false;
        }

        // A cached view may still belong to its old container, and adding a child that already has
        // a parent fails, so it is detached first and the pass is marked as a repeat.
        ViewGroup parent = (ViewGroup) childView.getParent();
        if (parent != null) {
            parent.removeView(childView);
            isAgain = true;
        }

        return childView;
    }


    /**
     * The observer for data status
     *
     */
    protected class FragmentStatusObserver extends StatusObserver {
        @SuppressLint("NewApi")
        @Override
        public void update(Observable observable, Object data) {
            // A response that arrives after the fragment has left its activity is dropped, since
            // callbacks here and in subclasses use getActivity.
            if (getActivity() != null) {
                ResponseProxy proxy = (ResponseProxy) observable;
                BaseResponse<?> baseResponseBean = proxy.getBaseResponseBean();
                completedResponse(baseResponseBean);
            }
        }
    }


    /** request task api */
    public void requestData(BaseRequest bean) {
        requestData(new BaseRequest[]{bean});
    }


    /** request task api */
    @SuppressLint("NewApi")
    public void requestData(BaseRequest[] beans) {
        // Each request gets its own proxy, and one controller with one shared observer executes
        // them all, so every reply comes back through completedResponse.
        RequestProxy[] requsetProxys = new RequestProxy[beans.length];
        for (int i = 0; i < requsetProxys.length; i++) {
            requsetProxys[i] = new RequestProxy(getActivity()).setRequestBean(beans[i]);
        }
        HttpController controller = new HttpController(getActivity(), new FragmentStatusObserver());
        controller.executeAll(requsetProxys);
    }


    @SuppressLint("NewApi")
    public HashMap<String, Object> getPlatformMap() {
        // Casts the host activity, so this throws ClassCastException unless the activity is a
        // FragmentContainerManager.
        return ((FragmentContainerManager) getActivity()).getUserInfoConfigMap();
    }

    /**
     * request manager container, return the {@link Member} of some one object
     */
    @SuppressLint("NewApi")
    public Member getMember() {
        return (Member) ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get("KEY_BEAN_MEMBER");
    }


    /**
     * request manager container, return the {@link StoreAddress} of some one object
     */
    @SuppressLint("NewApi")
    public StoreAddress getPay() {
        return (StoreAddress) ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get("KEY_BEAN_PAY");
    }

    /**
     * request manager container, return the {@link String} of some one key
     */
    @SuppressLint("NewApi")
    public String getParam(String key) {
        // When the host has no user map, an empty string is returned; otherwise the stored value's
        // toString is returned.
        if (((FragmentContainerManager) getActivity()).getUserInfoConfigMap() == null) {
            return "";
        } else {
            return ((FragmentContainerManager) getActivity()).getUserInfoConfigMap().get(key).toString();
        }
    }

}
