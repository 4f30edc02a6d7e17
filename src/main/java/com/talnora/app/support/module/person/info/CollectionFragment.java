/*
 * Lets a signed-in member view and edit a profile of sex, area, occupation, birthday, favourite
 * games and email, and claim a gift once it is filled in. Loading runs as a chain: create sends
 * the option-list request (task 7), whose success stores the area, occupation and game lists and
 * then requests member details (task 61), which fill the form using those lists to turn stored
 * keys into labels. The save button toggles between a locked view mode and an editing mode, and
 * saving sends an update (task 62) only when an MD5 of all fields differs from the snapshot taken
 * after the last load or save. A successful update may trigger a points reward (task 64), the
 * receive button claims a gift (task 63), and every response comes back through onSuccess keyed by
 * the request type set on each request.
 */
package com.talnora.app.support.module.person.info;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priraren.plat.PlatformManager;
import com.talnora.app.support.constant.PlatformConfig;
import com.talnora.app.support.fragment.OptionalDoorFragment;
import com.talnora.app.support.utils.CommonUtil;
import com.talnora.app.support.utils.DialogUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.app.support.widget.gadget.button.ArrowButton;
import com.talnora.app.support.widget.material.MaterialEditText;
import com.talnora.app.support.widget.material.MaterialRadioButton;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import librarys.entity.member.Member;
import librarys.entity.person.GetRewardResult;
import librarys.entity.person.ItemInfo;
import librarys.entity.person.MemberInfo;
import librarys.entity.person.UtilsResult;
import librarys.http.request.MemberDetailRequest;
import librarys.http.request.MemberGetGiftRequest;
import librarys.http.request.MemberGetRewardRequest;
import librarys.http.request.MemberUpdateRequest;
import librarys.http.request.UtilsRequest;
import librarys.http.response.BaseResponse;
import librarys.http.response.MemberDetailResponse;
import librarys.http.response.MemberGetGiftResponse;
import librarys.http.response.MemberGetRewardResponse;
import librarys.http.response.MemberUpdateResponse;
import librarys.http.response.UtilsResponse;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;
import librarys.utils.ToastUtils;
import librarys.utils.TrackingUtils;

/**
 * Fields are filled in create and onSuccess, so every handler assumes create has run; memberInfo
 * stays null until task 61 succeeds, yet the save, birthday, gift and update paths all read it.
 */
public class CollectionFragment extends OptionalDoorFragment {
    private TextView modifyCollection;

    private MaterialRadioButton boyRadio;
    private MaterialRadioButton girlRadio;

    private RadioGroup sexRadio;

    private LinearLayout areaLayout;
    private LinearLayout occupationLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout favouriteGameLayout;

    private TextView areaText;
    private TextView occupationText;
    private TextView birthTV;
    private TextView favouriteGameText;

    private ArrowButton birthArrow;
    private ArrowButton areaArrow;
    private ArrowButton favouriteGameArrow;
    private ArrowButton occupationArrow;

    private MaterialEditText emailEidt;

    private TextView receive;

    /**
     * Sex codes sent to the server and compared against the stored sex: "1" for the first radio
     * button, "0" for the second.
     */
    private final static String SEX_BOY = "1";
    private final static String SEX_GIRL = "0";
    /**
     * Current form values, held as server keys or plain text; they start empty and are only
     * overwritten from member info when the server value is neither empty nor the literal text
     * "null", so a missing server value leaves the previous value in place.
     */
    private String weChatStr = "";
    private String lineStr = "";
    private String phoneStr = "";
    private String sexStr = "";
    private String areaStr = "";
    private String addressStr = "";
    private String occupationStr = "";
    private String emailStr = "";
    private String birthStr = "";
    private String favouriteGameStr = "";

    /**
     * Becomes true once the member has an email on record; after that setCollectionButtonEnable
     * leaves the email field disabled even in edit mode.
     */
    private boolean emailETChangeStatus = false;

    /**
     * Option lists from task 7, each item pairing a key sent to the server with a display value;
     * they stay null until that response carries them, and the pickers do nothing while they are
     * null.
     */
    private ArrayList<ItemInfo> areaArray;
    private ArrayList<ItemInfo> occupationArray;
    private ArrayList<ItemInfo> favouriteGameArray;
    private Dialog areaDialog;
    private Dialog occupationDialog;
    private Dialog favoutiteGameDialog;
    /**
     * Display labels rebuilt from the matching list on each picker click, indexed the same as the
     * list so a chosen position maps to both its label and its key.
     */
    private String[] areaParams;
    private String[] occupationParams;
    private String[] favoutiteGameParams;

    private boolean verifyStatus;
    /**
     * True in locked view mode, where the button reads modify and the inputs are disabled; false
     * while editing.
     */
    private boolean collectionStatus;

    /**
     * MD5 of the ten form fields concatenated in a fixed order, taken after loading and after a
     * successful update; save compares against it to skip unchanged submissions.
     */
    private String collectionMD5;

    private MemberInfo memberInfo;

    /**
     * Set by task 61 when the stored profile lacks a birthday or has an out-of-range game list,
     * and consumed once by task 62 to request a reward.
     */
    private boolean canGetReward = false;

    /**
     * Seeds the date picker; starts at the current date, is reset to 1970-01-01 when the stored
     * birthday is null, or is rebuilt from a stored birthday.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Region handed to the base class through needDoorViews.
     */
    private FrameLayout container;

    @Override
    protected int LayoutId() {
        // The layout is resolved by resource name at runtime, as are all views below.
        return EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_pf_fragment_person_info");
    }

    @Override
    protected void create(View layout, Bundle savedInstanceState) {
        // Assigned before the superclass create runs, so the container is already set if
        // needDoorViews is asked during that call.
        container = (FrameLayout) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "container"));
        super.create(layout, savedInstanceState);

        View back = layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });
        receive = (TextView) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "receive"));

        sexRadio = (RadioGroup) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "redio_sex"));
        boyRadio = (MaterialRadioButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
        girlRadio = (MaterialRadioButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2"));
        areaLayout = (LinearLayout) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "area_layout"));
        occupationLayout = (LinearLayout) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "occupation_layout"));
        birthdayLayout = (LinearLayout) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "birthday_layout"));
        favouriteGameLayout = (LinearLayout) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "like_game_layout"));
        birthTV = (TextView) birthdayLayout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),
                "birthday"));
        areaText = (TextView) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "area"));
        occupationText = (TextView) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "occupation"));
        favouriteGameText = (TextView) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "like_game"));

        areaArrow = (ArrowButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_area"));
        occupationArrow = (ArrowButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_occupation"));
        birthArrow = (ArrowButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_birthday"));
        favouriteGameArrow = (ArrowButton) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "arrow_like_game"));
        // Each of the four arrows gets the same computed text size, the same colour and a 180
        // angle argument.
        areaArrow.setTextSize(Screen.countTextSize(getActivity(),3));
        areaArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
        occupationArrow.setTextSize(Screen.countTextSize(getActivity(),3));
        occupationArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
        birthArrow.setTextSize(Screen.countTextSize(getActivity(),3));
        birthArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);
        favouriteGameArrow.setTextSize(Screen.countTextSize(getActivity(),3));
        favouriteGameArrow.setArrowStyle(getResources().getColor(EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_blue_darker_light")), 180);

        modifyCollection = (TextView) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "save"));
        emailEidt = (MaterialEditText) layout.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "email"));


        modifyCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode the first press only unlocks the form: the label turns to save, the
                // birthday arrow is hidden and inputs are enabled; nothing is sent.
                if (collectionStatus) {//修改
                    TrackingUtils.track("个人中心","编辑",getMember().getGameCode());
                    collectionStatus = false;
                    modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));
                    birthArrow.setVisibility(View.INVISIBLE);
                    setCollectionButtonEnable(true);

                } else {//保存
                    // Area, occupation, birthday and favourite games are required, checked in that
                    // order, so only the first missing one is reported.
                    if (TextUtils.isEmpty(areaStr)) {
                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                "efun_pf_collect_toast_empty_area"));
                    } else if (TextUtils.isEmpty(occupationStr)) {
                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                "efun_pf_collect_toast_empty_occupation"));
                    } else if (TextUtils.isEmpty(birthStr)) {
                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                "efun_pf_collect_toast_empty_birth"));
                    } else if (TextUtils.isEmpty(favouriteGameStr)) {
                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                "efun_pf_collect_error_like_game"));
                    } else {
                        // The email passes when blank, unchanged from the stored one, or accepted
                        // by EfunStringUtil.email; anything else shows the email error and the
                        // form stays in edit mode.
                        emailStr=emailEidt.getText().toString().trim();
                        if(EfunStringUtil.isEmpty(emailStr)||emailStr.equals(memberInfo.getEmail())||EfunStringUtil.email(emailStr)){
                            //允许保存了
                            if(EfunStringUtil.toMd5(weChatStr+lineStr+phoneStr+sexStr+areaStr+addressStr+occupationStr+
                                    birthStr+favouriteGameStr+emailStr,false).equals(collectionMD5)){
                                // An MD5 equal to the snapshot means nothing changed, so the form
                                // is relocked locally with a notice instead of sending an update;
                                // the field order in this hash must match the two snapshot
                                // computations in onSuccess, or every save would look changed.
                                modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_modify"));
                                collectionStatus = true;
                                setCollectionButtonEnable(false);
                                ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_notification_modify_nothing"));
                            }else{
                                TrackingUtils.track("个人中心","保存",getMember().getGameCode());
                                // The update goes through requestDataWithDoor; its response
                                // arrives as task 62, which relocks the form and refreshes the
                                // snapshot.
                                requestDataWithDoor(createUpdateRequest());
                            }

                        }else{
                            ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                    "efun_pf_cs_error_email"));
                        }
                    }
                }
            }
        });

        // Default until task 61 supplies a stored sex; the radio listener keeps it in step with
        // later checks.
        sexStr = SEX_BOY;//默认选中boy

        sexRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the second button maps to "0"; any other checked id, including the first
                // button, yields "1".
                if (checkedId == EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2")) {//选中girl
                    sexStr = SEX_GIRL;
                } else {//选中boy
                    sexStr = SEX_BOY;
                }
            }
        });

        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels come from getValue while areaStr stores getKey of the same position, so
                // the form shows text but saves the key; with areaArray null the click does
                // nothing.
                if (areaArray != null) {
                    areaParams = new String[areaArray.size()];
                    for (int i = 0; i < areaArray.size(); i++) {
                        areaParams[i] = areaArray.get(i).getValue();
                    }

                    areaDialog = DialogUtil.paramListDialog(areaParams, getActivity(), EfunResourceUtil.findColorIdByName(getActivity(),
                            "efun_pf_person_title_bg"), EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_low_bg"), -1,
                            new DialogUtil.OnDialogSelect() {
                                @Override
                                public void onSelect(int position) {
                                    areaDialog.dismiss();
                                    areaStr = areaArray.get(position).getKey();
                                    areaText.setText(areaParams[position]);
                                }
                            });

                }
            }
        });

        occupationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the area picker: the label is shown and the key is kept in
                // occupationStr.
                if (occupationArray != null) {
                    occupationParams = new String[occupationArray.size()];
                    for (int i = 0; i < occupationArray.size(); i++) {
                        occupationParams[i] = occupationArray.get(i).getValue();
                    }
                    occupationDialog = DialogUtil.paramListDialog(occupationParams, getActivity(), EfunResourceUtil.findColorIdByName(getActivity(),
                            "efun_pf_person_title_bg"), EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_person_title_low_bg"), -1,
                            new DialogUtil.OnDialogSelect() {
                                @Override
                                public void onSelect(int position) {
                                    occupationDialog.dismiss();
                                    occupationStr = occupationArray.get(position).getKey();
                                    occupationText.setText(occupationParams[position]);
                                }
                            });
                }
            }
        });

        favouriteGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favouriteGameArray != null) {
                    favoutiteGameParams = new String[favouriteGameArray.size()];
                    for (int i = 0; i < favouriteGameArray.size(); i++) {
                        favoutiteGameParams[i] = favouriteGameArray.get(i).getValue();
                    }

                    // The dialog receives the current comma-separated keys as split by
                    // transString, which yields null when no games are saved yet.
                    favoutiteGameDialog = DialogUtil.paramListMultiCheckDialog(getActivity(), favouriteGameArray,
                            transString(favouriteGameStr), new DialogUtil.OnMultiDialogSelect() {
                                @Override
                                public void onSelect(ArrayList<String> chosenKeys) {
                                    // Between one and three games must be chosen, or a toast is
                                    // shown and the dialog stays open.
                                    if (chosenKeys.size() == 0) {
                                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                                "efun_pf_collect_error_like_game"));
                                    } else if (chosenKeys.size() > 3) {
                                        ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(),
                                                "efun_pf_collect_error_like_game"));
                                    } else {
                                        favoutiteGameDialog.dismiss();
                                        // Chosen keys are joined with commas into favouriteGameStr
                                        // and their labels, looked up in favouriteGameArray, into
                                        // the shown text; for chosen keys "a" and "b" the key
                                        // string is "a,b" and the two labels are joined the same
                                        // way. A key absent from the list adds no label.
                                        String key = "";
                                        String value = "";
                                        for (int i = 0; i < chosenKeys.size(); i++) {
                                            if (key.equals("")) {
                                                key = chosenKeys.get(i);
                                            } else {
                                                key = key + "," + chosenKeys.get(i);
                                            }

                                            for (int j = 0; j < favouriteGameArray.size(); j++) {
                                                if (chosenKeys.get(i).equals(favouriteGameArray.get(j).getKey())) {
                                                    if(value.equals("")){
                                                        value = favouriteGameArray.get(j).getValue();
                                                    }else{
                                                        value = value + "," + favouriteGameArray.get(j).getValue();
                                                    }

                                                }
                                            }
                                        }
                                        favouriteGameStr = key;
                                        favouriteGameText.setText(value);
                                    }

                                }
                            });

                }
            }
        });

        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: a null stored birthday resets the calendar to 1970-01-01 and opens
                // the picker; a stored timestamp is formatted into birthStr and the calendar and
                // the method returns without a picker, so a saved birthday cannot be re-picked
                // here; an empty or "null" string opens the picker at whatever date the calendar
                // already holds.
                String showDateStr = memberInfo.getBirthday();
                if (showDateStr == null) {
                    calendar.set(1970, Calendar.JANUARY, 1);
                } else if (showDateStr != null && !showDateStr.equals("") && !showDateStr.equals("null")) {
                    birthStr = TimeFormat.long2Date(Long.parseLong(showDateStr), "yyyy-MM-dd");
                    calendar = TimeFormat.getCalendarByInintData(birthStr);
                    return;
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        EfunResourceUtil.findStyleIdByName(getActivity(), "dateDialog"), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; the string is not
                        // zero-padded, so year 1990, month index 2, day 7 gives "1990-3-7", unlike
                        // the "yyyy-MM-dd" form used for loaded birthdays.
                        int month = monthOfYear + 1;
                        birthStr = year + "-" + month + "-" + dayOfMonth;
                        birthTV.setText(birthStr);
                        Log.i("platform", "birthday:" + birthStr);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.track("个人中心","领取",getMember().getGameCode());
                // Claims the gift; the response is handled as task 63.
                requestDataWithDoor(createGetGiftRequest());
            }
        });

        // Starts the load chain; the detail request is only sent from the task 7 success branch,
        // so the option lists are in place before stored keys are translated to labels.
        requestData(createUtils());
    }

    @Override
    public ViewGroup[] needDoorViews() {
        // The single container is the region given to the base class for the task ids listed in
        // needDoorTaskId, which must match the values passed to setReqType.
        return new ViewGroup[]{container};
    }

    @Override
    public int[] needDoorTaskId() {
        return new int[]{61};
    }

    @Override
    public void onSuccess(int taskId, BaseResponse<?> response) {
        super.onSuccess(taskId, response);
        // Code "1000" is treated as success for every task; on other codes task 61 does nothing
        // and task 62 only shows the server message.
        if (taskId == 61) {
            MemberDetailResponse memberDetailResponse = (MemberDetailResponse) response;
            if (memberDetailResponse.getData().getCode().equals("1000")) {
                memberInfo = memberDetailResponse.getData().getMemberInfo();
                if (memberInfo != null) {
                    // Button state is set before the fields are filled; passing false lets
                    // changeButtonStatus mark the award as taken when
                    // CommonUtil.checkMemberGiftStatue reports false.
                    changeButtonStatus(false);
                    //微信
                    if (!TextUtils.isEmpty(memberInfo.getWechat()) && !memberInfo.getWechat().equals("null")) {
                        weChatStr = memberInfo.getWechat();
                    }

                    //line
                    if (!TextUtils.isEmpty(memberInfo.getLine()) && !memberInfo.getLine().equals("null")) {
                        lineStr = memberInfo.getLine();
                    }

                    //电话号码
                    if (!TextUtils.isEmpty(memberInfo.getPhone()) && !memberInfo.getPhone().equals("null")) {
                        phoneStr = memberInfo.getPhone();
                    }

                    //sex
                    if (!TextUtils.isEmpty(memberInfo.getSex()) && !memberInfo.getSex().equals("null")) {
                        // A stored sex other than "1" or "0" is kept in sexStr without checking
                        // either button; a missing one falls back to "1" and the first button.
                        sexStr = memberInfo.getSex();
                        if (sexStr.equals(SEX_BOY)) {
                            sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
                        } else if (sexStr.equals(SEX_GIRL)) {
                            sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_2"));
                        }
                    } else {
                        sexStr = SEX_BOY;
                        sexRadio.check(EfunResourceUtil.findViewIdByName(getActivity(), "radio_button_1"));
                    }

                    // A missing birthday marks the profile as reward-eligible; the game check
                    // below can overwrite this flag.
                    if (!TextUtils.isEmpty(memberInfo.getBirthday()) && !memberInfo.getBirthday().equals("null")) {
                        birthStr = TimeFormat.long2Date(Long.parseLong(memberInfo.getBirthday()), "yyyy-MM-dd");
                        birthTV.setText(birthStr);
                        canGetReward = false;
                    } else {
                        canGetReward = true;
                    }

                    //favouriteGame
                    if (!TextUtils.isEmpty(memberInfo.getFavoriteGames()) && !memberInfo.getFavoriteGames().equals("null")) {
                        // With a stored list, a count of zero or above three sets canGetReward and
                        // a count of one to three clears it, overriding the birthday result; a
                        // missing birthday with two stored games therefore ends false. Labels are
                        // matched against favouriteGameArray in stored order.
                        favouriteGameStr = memberInfo.getFavoriteGames();
                        String[] favouriteGameArr = transString(favouriteGameStr);
                        if (favouriteGameArr != null) {
                            if (favouriteGameArr.length == 0) {
                                EfunLogUtil.logI("favouriteGame number is zero!");
                                canGetReward = true;
                            } else if (favouriteGameArr.length > 3) {
                                EfunLogUtil.logI("favouriteGame number is over three!");
                                canGetReward = true;
                            } else {
                                String favouriteGameTextStr = "";
                                for (int i = 0; i < favouriteGameArr.length; i++) {
                                    for (int j = 0; j < favouriteGameArray.size(); j++) {
                                        if (favouriteGameArr[i].equals(favouriteGameArray.get(j).getKey())) {
                                            if (favouriteGameTextStr.equals("")) {
                                                favouriteGameTextStr = favouriteGameArray.get(j).getValue();
                                            } else {
                                                favouriteGameTextStr = favouriteGameTextStr + "," + favouriteGameArray.get(j).getValue();
                                            }
                                        }
                                    }
                                }
                                favouriteGameText.setText(favouriteGameTextStr);
                                canGetReward = false;
                            }
                        }
                    }

                    //地址
                    if (!TextUtils.isEmpty(memberInfo.getAddress()) && !memberInfo.getAddress().equals("null")) {
                        addressStr = memberInfo.getAddress();
                    }

                    if (!TextUtils.isEmpty(memberInfo.getArea()) && !memberInfo.getArea().equals("null")) {
                        // Looks up the label for the stored key; if no item matches, areaText
                        // keeps what it showed before. This loop reads areaArray as loaded by task
                        // 7.
                        areaStr = memberInfo.getArea();
                        for (int i = 0; i < areaArray.size(); i++) {
                            if (areaArray.get(i).getKey().equals(areaStr)) {
                                areaText.setText(areaArray.get(i).getValue());
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(memberInfo.getProfession()) && !memberInfo.getProfession().equals("null")) {
                        occupationStr = memberInfo.getProfession();
                        for (int i = 0; i < occupationArray.size(); i++) {
                            if (occupationArray.get(i).getKey().equals(occupationStr)) {
                                occupationText.setText(occupationArray.get(i).getValue());
                                break;
                            }
                        }
                    }

                    // Snapshot of the loaded values, taken before emailStr is copied from the
                    // stored email; save later compares its own hash against this.
                    collectionMD5=EfunStringUtil.toMd5(weChatStr+lineStr+phoneStr+sexStr+areaStr+addressStr+occupationStr+
                            birthStr+favouriteGameStr+emailStr,false);
                    if (!TextUtils.isEmpty(memberInfo.getEmail()) && !memberInfo.getEmail().equals("null")) {
                        // A stored email fills the field and disables it for good, since
                        // emailETChangeStatus stops setCollectionButtonEnable from re-enabling it.
                        emailStr = memberInfo.getEmail();
                        emailEidt.setText(emailStr);
                        emailEidt.setEnabled(false);
                        emailETChangeStatus = true;
                    }
                }
            }
        } else if (taskId == 62) {
            MemberUpdateResponse memberUpdateResponse = (MemberUpdateResponse) response;
            if (memberUpdateResponse.getData().getCode().equals("1000")) {
                // The response's member info replaces the local copy, so the button state below
                // follows the server's award and finished flags after the save.
                memberInfo = memberUpdateResponse.getData().getMemberInfo();
                changeButtonStatus(false);
                collectionMD5=EfunStringUtil.toMd5(weChatStr+lineStr+phoneStr+sexStr+areaStr+addressStr+occupationStr+
                        birthStr+favouriteGameStr+emailStr,false);
                // The reward is requested at most once per load: the flag is cleared right after
                // sending, and task 64 handles the result.
                if (canGetReward) {
                    requestData(createGetRewardRequest());
                    canGetReward = false;
                }

                if (!TextUtils.isEmpty(memberInfo.getEmail()) && !memberInfo.getEmail().equals("null")) {
                    emailEidt.setEnabled(false);
                    emailETChangeStatus = true;
                    // The saved email is also copied into the shared member returned by getMember.
                    getMember().setEmail(memberInfo.getEmail());
                }
            }
            // The server message is shown whether or not the update succeeded.
            ToastUtils.toast(getActivity(), memberUpdateResponse.getData().getMessage());
        } else if (taskId == 63) {
            MemberGetGiftResponse memberGetGiftResponse = (MemberGetGiftResponse) response;
            if (memberGetGiftResponse.getData().getCode().equals("1000")) {
                // Marks the award taken locally, so changeButtonStatus(true) hides the receive
                // button and shows modify without consulting the gift-status check.
                memberInfo.setGetAward(true);
                memberInfo.setFinished(true);
                changeButtonStatus(true);
                // Two toasts in a row: the gift serial, then a notice.
                ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_serial") + ":" + memberGetGiftResponse.getData().getSerial());
                ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "efun_pf_notification_scan_gifts"));
            } else {
                ToastUtils.toast(getActivity(), memberGetGiftResponse.getData().getMessage());
            }
        } else if (taskId == 7) {
            UtilsResponse utilsResponse = (UtilsResponse) response;
            UtilsResult utilsResult = utilsResponse.getData();
            if (utilsResult.getCode().equals("1000")) {
                // Each list is replaced only when the response carries it, so a missing list
                // leaves the field as it was, which is null on first load.
                if(utilsResult.getAreaArray()!=null){
                    areaArray = utilsResult.getAreaArray();
                }

                if(utilsResult.getOccupationArray()!=null){
                    occupationArray = utilsResult.getOccupationArray();
                }

                if(utilsResult.getFavouriteGameArray()!=null){
                    favouriteGameArray = utilsResult.getFavouriteGameArray();
                }

                requestData(createDetailRequest());
            } else {
                ToastUtils.toast(getActivity(), utilsResult.getMessage());
            }
        } else if (taskId == 64) {
            MemberGetRewardResponse memberGetRewardResponse = (MemberGetRewardResponse) response;
            GetRewardResult getRewardResult = memberGetRewardResponse.getData();
            if (getRewardResult.getCode().equals("1000")) {
                // The awarded points are added to the member's gold value and the updated member
                // is handed to PlatformManager.
                ToastUtils.toast(getActivity(), " + " + getRewardResult.getResult().getPoints() + " " +
                        EfunResourceUtil.findStringByName(getActivity(), "efun_pf_toast_medal"));
                Member member = getMember();
                member.setGoldValue(member.getGoldValue() + getRewardResult.getResult().getPoints());
                PlatformManager.getInstance().setMember(member);
            }else{
                // A failed reward is only logged.
                Log.e("platform","GET_REWARD:"+getRewardResult.getMessage());
            }
        }

    }

    //-----------------------获得申请请求---------------------------

    private MemberDetailRequest createDetailRequest() {
        // Each request carries the member's uid, sign and timestamp, a platform string built from
        // the "area" parameter, the game code, the package version and the language; setReqType
        // gives the id onSuccess dispatches on.
        MemberDetailRequest memberDetailRequest = new MemberDetailRequest(getActivity(),
                getMember().getUid(),
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getMember().getSign(),
                getMember().getTimestamp(),
                getMember().getGameCode(),
                "app",
                PlatformConfig.Version.PACKAGE_VERSION,
                getParam("KEY_STRING_LANGUAGE"),
                "android"
        );
        memberDetailRequest.setReqType(61);

        return memberDetailRequest;
    }

    //-----------------------修改请求---------------------------
    private MemberUpdateRequest createUpdateRequest() {
        // The member info id is sent in the position held by portraitStr, replaced by an empty
        // string when blank or the text "null".
        String portraitStr = memberInfo.getId();
        if (EfunStringUtil.isEmpty(memberInfo.getId()) || memberInfo.getId().equals("null")) {
            portraitStr = "";
        }
        // Sends every form field, including wechat, line, phone and address, which this screen
        // only loads from member info and never edits.
        MemberUpdateRequest memberModifyRequest = new MemberUpdateRequest(getActivity(),
                getMember().getUid(),
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getMember().getSign(),
                getMember().getTimestamp(),
                getMember().getGameCode(),
                "app",
                PlatformConfig.Version.PACKAGE_VERSION,
                portraitStr,
                sexStr,
                birthStr,
                "",
                phoneStr,
                emailStr,
                addressStr,
                areaStr,
                lineStr,
                weChatStr,
                occupationStr,
                getParam("KEY_STRING_LANGUAGE"),
                "android",
                favouriteGameStr
        );
        memberModifyRequest.setReqType(62);
        return memberModifyRequest;
    }

    private MemberGetGiftRequest createGetGiftRequest() {
        MemberGetGiftRequest memberGetGiftRequest = new MemberGetGiftRequest(
                getActivity(),
                getMember().getUid(),
                CommonUtil.addPrefixStringByName(getActivity(),"efun_pf_platform",getParam("area")),
                getMember().getSign(),
                getMember().getTimestamp(),
                getMember().getGameCode(),
                "app", PlatformConfig.Version.PACKAGE_VERSION,
                "reward_gift",
                "compInfo",
                getParam("KEY_STRING_LANGUAGE"),
                "android");
        // Type 63 routes the gift response to the branch that marks the award taken.
        memberGetGiftRequest.setReqType(63);
        return memberGetGiftRequest;
    }

    private MemberGetRewardRequest createGetRewardRequest() {
        MemberGetRewardRequest memberGetRewardRequest = new MemberGetRewardRequest(
                getActivity(),
                getMember().getUid(),
                CommonUtil.addPrefixStringByName(getActivity(),"efun_pf_platform",getParam("area")),
                getMember().getSign(),
                getMember().getTimestamp(),
                getMember().getGameCode(),
                PlatformConfig.Version.PACKAGE_VERSION,
                "compInfo",
                getParam("KEY_STRING_LANGUAGE"),
                "android");
        // Type 64 routes the reward response to the branch that adds points.
        memberGetRewardRequest.setReqType(64);
        return memberGetRewardRequest;
    }

    //-----------------------改变按钮状态---------------------------
    private void changeButtonStatus(boolean visible) {
        // With visible false, a false result from CommonUtil.checkMemberGiftStatue marks the award
        // as already taken before the state is chosen; with true the check is skipped.
        if (!visible) {
            if (!CommonUtil.checkMemberGiftStatue(getActivity())) {
                memberInfo.setGetAward(true);
            }
        }
        // Four states from the getAward and finished flags: taken and finished shows modify in
        // view mode; taken and unfinished shows save in edit mode; untaken and finished hides the
        // main button and shows receive; untaken and unfinished shows save in edit mode.
        if (memberInfo.isGetAward()) {//显示 保存||修改 隐藏领取
            if (memberInfo.isFinished()) {
                collectionStatus = true;
                modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_modify"));
            } else {
                modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));

                collectionStatus = false;
            }
            receive.setVisibility(View.GONE);
            modifyCollection.setVisibility(View.VISIBLE);
        } else {
            if (memberInfo.isFinished()) {//隐藏 保存&&修改 显示领取
                collectionStatus = true;
                modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_receive"));
                receive.setVisibility(View.VISIBLE);
                modifyCollection.setVisibility(View.GONE);
            } else {
                modifyCollection.setText(EfunResourceUtil.findStringIdByName(getActivity(), "efun_pf_save"));
                collectionStatus = false;
                receive.setVisibility(View.GONE);
                modifyCollection.setVisibility(View.VISIBLE);
            }
        }
        // Inputs are enabled exactly when the form is in edit mode.
        setCollectionButtonEnable(!collectionStatus);
    }

    //-----------------------设置输入框是否可输入---------------------------
    private void setCollectionButtonEnable(boolean enable) {
        // The email field keeps its state once locked; every other input follows enable.
        if (emailETChangeStatus) {
        } else {
            emailEidt.setEnabled(enable);
        }
        boyRadio.setEnabled(enable);
        girlRadio.setEnabled(enable);
        // Disabled layouts do not fire their click listeners, so the pickers cannot open in view
        // mode.
        areaLayout.setEnabled(enable);
        occupationLayout.setEnabled(enable);
        birthdayLayout.setEnabled(enable);
        favouriteGameLayout.setEnabled(enable);
    }

    private UtilsRequest createUtils() {
        // Asks for three option lists in one call, named in the comma-separated string; the result
        // arrives as task 7.
        UtilsRequest utilsRequest = new UtilsRequest(getActivity(),
                "app",
                CommonUtil.addPrefixStringByName(getActivity(), "efun_pf_platform", getParam("area")),
                getParam("KEY_STRING_LANGUAGE"),
                "area,profession,gameType",
                "android",
                PlatformConfig.Version.PACKAGE_VERSION,
                getMember().getGameCode()
        );
        utilsRequest.setReqType(7);
        return utilsRequest;
    }

    private String[] transString(String favouriteGameStr) {
        // Empty input gives null rather than an empty array, so callers check for null; any other
        // string is split on commas, with trailing empty pieces dropped by Pattern.split, so
        // "a,b," gives two entries.
        if (favouriteGameStr.equals("")) {
            return null;
        } else {
            Pattern pattern = Pattern.compile(",");
            return pattern.split(favouriteGameStr);
        }
    }

    @Override
    public int[] controllRequest() {
        // Lists the update task (62) for the base class's request control.
        return new int[]{62};
    }
}
