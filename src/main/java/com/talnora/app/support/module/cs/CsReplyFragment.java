/*
 * Shows the member's replied support questions as a paged list and lets them delete rows one at a
 * time or in bulk. Pages are fetched with request type 51 over an inclusive index window,
 * startIndex to endIndex, of itemCounts rows. onSuccess moves that window forward after each good
 * page and pulls it back after deletions, so the next page neither skips nor repeats rows. The
 * datas list mirrors the adapter's rows and holds each row's delete flag, which edit mode, the
 * select-all box and the adapter's check callbacks all update. Deletes pass a confirm dialog, then
 * go out as type 55 for one row or 58 for the checked rows, and only a reply code of "1000"
 * changes the list.
 */
package com.talnora.app.support.module.cs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.OptionalDoorFragment;
import com.talnora.app.support.module.cs.adapter.CsReplyListAdapter;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.list.app.PagingListView;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.cs.ReplyQuestion;
import librarys.http.request.BaseRequest;
import librarys.http.request.CsReplyDeleteRequest;
import librarys.http.request.CsReplyListRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.CsReplyDeleteResponse;
import librarys.http.response.CsReplyResponse;
import librarys.support.callback.OnPagingListener;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

public class CsReplyFragment extends OptionalDoorFragment{
	private static final String SINGLE_DELETE = "singleDelete";
	private static final String MANY_DELETE = "manyDelete";
	private FrameLayout container;
	private CsReplyListAdapter adapter;
	private ReplyCountLinstener mCountLinstener;
	private PagingListView mList;
	/**
	 * Page size, so the first window is rows 0 to 9 with both ends included.
	 */
	private int itemCounts = 10;
	private int startIndex = 0;
	private int endIndex = 0 + itemCounts - 1;
	private ArrowButton backArrow;
	private TextView checkEditBtn;
	private ArrayList<ReplyQuestion> datas;
	private RelativeLayout mEditLayoutBottom;
	private CheckBox mCheckAll;
	private TextView mDeleteAll;
	/**
	 * Positions of rows checked one by one while select-all is off. Only its size is read, to show
	 * or hide the bulk delete button.
	 */
	private ArrayList<Integer> singleCheckdatas;
	/**
	 * Rows counted into the last bulk id string, used to pull the window back after a 58 success.
	 */
	private int deleteCounts;
	private int deleteIndex;

    private CsReplyListRequest createRequest(int startIndex, int endIndex) {
        // Type 51 is the id needDoorTaskId lists and the reply branch that fills the list in
        // onSuccess.
        CsReplyListRequest mRequest = new CsReplyListRequest(getActivity(), "app", "android", PlatformConfig.Version.PACKAGE_VERSION, startIndex, endIndex, getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform",getParam("area")),
                getMember().getSign(), getMember().getTimestamp(), getMember().getGameCode(), getParam("KEY_STRING_LANGUAGE"));
        mRequest.setReqType(51);
        return mRequest;
    }
    
    /**
     * reqType is 55 for one row and 58 for several, and onSuccess picks its branch by that number.
     * tgppids is one id or ids joined with commas.
     */
    private CsReplyDeleteRequest createDeleteRequest(String tgppids,int reqType){
    	CsReplyDeleteRequest mRequest = new CsReplyDeleteRequest(getActivity(), "app", PlatformConfig.Version.PACKAGE_VERSION, getMember().getUid(), CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform",getParam("area")),
                getMember().getSign(), getMember().getTimestamp(), getMember().getGameCode(), tgppids, getParam("KEY_STRING_LANGUAGE"),"android");
    	mRequest.setReqType(reqType);
    	return mRequest;
    }
	
	
	@Override
	protected int LayoutId() {
		return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_cs_reply");
	}

	@Override
	protected void create(View view, Bundle bundle) {
		container = (FrameLayout) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "container"));
		super.create(view, bundle);
		datas = new ArrayList<ReplyQuestion>();
		singleCheckdatas = new ArrayList<Integer>();
		mList = (PagingListView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "cs_reply_list"));
		backArrow = (ArrowButton) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back"));
		checkEditBtn = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "edit"));
		mEditLayoutBottom = (RelativeLayout) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "reply_bottom"));
		mCheckAll = (CheckBox) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "reply_all_checked"));
		mDeleteAll = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "reply_delete_some"));
		mDeleteAll.setVisibility(View.INVISIBLE);
		mList.setDivider(null);
		adapter = new CsReplyListAdapter(getActivity());
		// Each paging call asks for the current window. The window moves only in onSuccess, so a
		// failed page asks for the same rows again.
		mList.setOnPagingListener(new OnPagingListener() {
			
			@Override
			public void onPaging() {
				 requestData(createRequest(startIndex, endIndex));
			}
		});
		
		backArrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Transfer.finishFragment(getActivity());
			}
		});
		checkEditBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is read from the label: the modify label means not editing, so the
				// click enters edit mode and shows the bottom bar, and any other label leaves it.
				if(checkEditBtn.getText().equals(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_modify"))){
					TrackingUtils.track("我的问题(页面有再细分的)", "编辑", getMember().getGameCode());
					checkEditBtn.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_float_hint_cancel"));
					adapter.setIsEditStatus(true);
					mEditLayoutBottom.setVisibility(View.VISIBLE);
				}else {
					TrackingUtils.track("我的问题(页面有再细分的)", "取消", getMember().getGameCode());
					checkEditBtn.setText(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_modify"));
					adapter.setIsEditStatus(false);
					mEditLayoutBottom.setVisibility(View.GONE);
				}
				// Both directions clear every check (the box, the row flags and the tracked
				// positions), then redraw.
				mCheckAll.setChecked(false);
				setAllDataChecked(false);
				singleCheckdatas.clear();
				mDeleteAll.setVisibility(View.INVISIBLE);
				adapter.refreshDatas(datas);
			}
		});
		mCheckAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets flags only on rows loaded so far. Pages that arrive while the box stays
				// checked are flagged in onSuccess.
				if(mCheckAll.isChecked()){
					TrackingUtils.track("我的问题(页面有再细分的)", "全选", getMember().getGameCode());
					setAllDataChecked(true);
					mDeleteAll.setVisibility(View.VISIBLE);
					adapter.refreshDatas(datas);
				}else {
					setAllDataChecked(false);
					mDeleteAll.setVisibility(View.INVISIBLE);
					adapter.refreshDatas(datas);
				}
			}
		});
		mDeleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(datas.size()>0){
					// An empty string means no row is flagged, so no dialog opens. The call also
					// recounts deleteCounts.
					String tgppids = getDeleteTgppids();
					if(!tgppids.equals("")){
						dialog(MANY_DELETE,0,tgppids);
					}
				}
			}
		});
		adapter.setOnDeleteListener(new CsReplyListAdapter.DeleteClickLinstener() {
			@Override
			public void onClick(int index) {
				//弹出对话框，回调删除方法
				dialog(SINGLE_DELETE,index,null);
			}
		});
		adapter.setCountItemLinstener(new CsReplyListAdapter.CountItemLinstener() {
			@Override
			public void onCount() {
				// Passes the count to the listener given in setCountLinstener, which must be set
				// before the adapter fires this.
				mCountLinstener.onCount();
			}
		});
		adapter.setRefreshDatasLinstener(new CsReplyListAdapter.RefreshDatasLinstener() {
			@Override
			public void onClick(int position,boolean flag) {
				datas.get(position).setCheckToDelete(flag);
				if(!mCheckAll.isChecked()){
					if(singleCheckdatas.contains(position)){
						if(!flag){
							// The Integer cast makes remove match by value. remove(int) would drop
							// the element at that index instead.
							singleCheckdatas.remove((Integer)position);
						}
					}else {
						if(flag){
							singleCheckdatas.add(position);
						}
					}
					if(singleCheckdatas.size()>0){
						mDeleteAll.setVisibility(View.VISIBLE);
					}else {
						mDeleteAll.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		startIndex = 0;
		endIndex = 0 + itemCounts - 1;
        mList.setEnable(true);
        mList.setAdapter(adapter);
        requestData(createRequest(startIndex, endIndex));
	}
	
	/**
	 * index is used only for SINGLE_DELETE and tappids only for MANY_DELETE. Cancelling does
	 * nothing, so flags and selections stay as they were.
	 */
	private void dialog(final String flag,final int index,final String tappids){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(true).setMessage(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_hint_cs_reply_delete"))
		.setNegativeButton(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_float_hint_cancel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.setPositiveButton(EfunResourceUtil.findStringByName(getActivity(), "efun_pf_float_hint_confirm"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(flag.equals(SINGLE_DELETE)){
					TrackingUtils.track("我的问题(页面有再细分的)", "滑动删除键", getMember().getGameCode());
					// Kept in a field because the 55 reply removes this same position from datas
					// and the adapter.
					deleteIndex = index;
					requestData(createDeleteRequest(datas.get(deleteIndex).getTgppid(), 55));
				}else if(flag.equals(MANY_DELETE)){
					TrackingUtils.track("我的问题(页面有再细分的)", "删除(全删)", getMember().getGameCode());
					requestData(createDeleteRequest(tappids, 58));
				}
			}
		}).show();
	}

	@Override
	public int[] needDoorTaskId() {
		return new int[] { 51 };
	}

	@Override
	public ViewGroup[] needDoorViews() {
		return new ViewGroup[] { container };
	}

	@Override
	public void onSuccess(int reqType, BaseResponse<?> bean) {
		super.onSuccess(reqType, bean);
		if (reqType == 51) {
			CsReplyResponse mReplyResponse = (CsReplyResponse) bean;
			// Only code "1000" changes the list and the window. Other codes leave them as they
			// were and only end the paging state, so the same window can be asked again.
			if(mReplyResponse.getData().getCode().equals("1000")){
				datas.addAll(mReplyResponse.getData().getmReplyQuestions());
				mList.completePaging();
				if(mCheckAll.isChecked()){
					setAllDataChecked(true);
					mDeleteAll.setVisibility(View.VISIBLE);
					adapter.refreshDatas(datas);
				}else {
					adapter.appendProblems(mReplyResponse.getData().getmReplyQuestions());
				}
				// Paging stops once the window reaches the last row. With a total of 23, the
				// windows 0-9 and 10-19 each move on by 10, then 20-29 has endIndex 29 > 22, so
				// paging is turned off.
				if(endIndex == (mReplyResponse.getData().getTotal() -1) || endIndex > (mReplyResponse.getData().getTotal() - 1)){
					mList.setEnable(false);
				}else {
					startIndex = startIndex + itemCounts;
					endIndex = startIndex + itemCounts - 1;
				}
			}else {
				mList.completePaging();
			}
		}else if(reqType == 55){
			CsReplyDeleteResponse mDeleteResponse = (CsReplyDeleteResponse) bean;
			if(mDeleteResponse.getData().getCode().equals("1000")){
				ToastUtils.toast(getActivity(), mDeleteResponse.getData().getMessage());
				// One loaded row left the server's list, so every unread row moves down one place.
				// The window moves back by one to start at the row that slid in, for example 10-19
				// becomes 9-18.
				startIndex = startIndex - 1;
				endIndex = startIndex + itemCounts - 1;
				datas.remove(deleteIndex);
				adapter.removeView(deleteIndex);
			}
		}else if(reqType == 58){
			CsReplyDeleteResponse mDeleteResponse = (CsReplyDeleteResponse) bean;
			if(mDeleteResponse.getData().getCode().equals("1000")){
				ToastUtils.toast(getActivity(),mDeleteResponse.getData().getMessage());
				dealDatasIndex();
			}
		}
	}
	
	/**
	 * Removes every flagged row, moves the window back by deleteCounts and redraws. For example,
	 * window 20-29 with 3 rows deleted becomes 17-26. deleteCounts was set by getDeleteTgppids
	 * when the bulk button was pressed.
	 */
	private void dealDatasIndex(){
		for(int i = 0; i < datas.size(); i++ ){
			if(datas.get(i).isCheckToDelete()){
				datas.remove(i);
				// Steps back so the row that shifted into slot i after the removal is checked too.
				i--;
			}
		}
		startIndex = startIndex - deleteCounts;
		endIndex = startIndex + itemCounts -1;
		adapter.refreshDatas(datas);
	}
	
	private void setAllDataChecked(boolean flag){
		if(datas.size()>0){
			for(int i = 0; i < datas.size(); i++){
				datas.get(i).setCheckToDelete(flag);
			}
		}
	}
	
	/**
	 * Joins the tgppid of each flagged row with commas and no leading comma, so ids a, b and c
	 * give "a,b,c". Returns an empty string when no row is flagged, and sets deleteCounts to the
	 * number of ids joined.
	 */
	private String getDeleteTgppids(){
		String allTgppid = "";
		deleteCounts = 0;
		if(datas.size()>0){
			for(int i = 0; i < datas.size(); i++){
				if(datas.get(i).isCheckToDelete()){
					deleteCounts++;
					if(allTgppid.equals("")){
						allTgppid = allTgppid + datas.get(i).getTgppid();
					}else {
						allTgppid = allTgppid + ","+ datas.get(i).getTgppid();
					}
				}
			}
			EfunLogUtil.logD("platform", "allTgppid:" + allTgppid);
			EfunLogUtil.logD("platform", "deleteCounts:" + deleteCounts);
		}
		return allTgppid;
	}
	
	@Override
	public void onFailure(int requestCode, BaseRequest request) {
		super.onFailure(requestCode, request);
		// Only ends the paging state. The window is unchanged, so a retry fetches the same rows.
		mList.completePaging();
	}
	
	@Override
	public void onTimeout(int requestCode, BaseRequest request) {
		super.onTimeout(requestCode, request);
		mList.completePaging();
	}

	public void setCountLinstener(ReplyCountLinstener mCountLinstener) {
		this.mCountLinstener = mCountLinstener;
	}
	
	public interface ReplyCountLinstener{
		public void onCount();
	}
}
