/*
 * Collects the address to verify, either a phone number with an area code or an email, as chosen
 * by platDataModule.isVfMail. The state from getBind_rebing_change_statue selects the title and
 * whether the bound address is filled in. onCreate fetches the area-code list early in phone mode.
 * The area label opens a picker over that list and stores the choice back in platDataModule, where
 * the send button checks it. Send validates the input and then passes the address and the state to
 * acquireVfCodeFromServer.
 */
package com.talnora.app.support.module.person;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priraren.plat.module.reponse.AreaCodeSelectDataResponseModule;
import com.talnora.app.support.utils.DialogUtil;
import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.ArrayList;

import librarys.utils.ToastUtils;

/**
 * The address to bind (state 1), the new address of a rebind (2), or the bound address to verify
 * first (3): a phone with its area code, or an email. Sending asks for a code to that address.
 */
public class PersionPhoneVfFragment extends VfBaseFragment {
    /**
     * Kept in a field so the selection callback can dismiss the dialog it belongs to; each tap on
     * the area label replaces it.
     */
    private Dialog areaDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the area codes only in phone mode, only when the list is still missing, and only
        // when a request helper exists.
        if (phoneMailVfRqeust != null && !platDataModule.isVfMail() && platDataModule.getAreaCodeSelectDataResponseModules() == null) {
            phoneMailVfRqeust.acquireAreaData();
        }
    }

    private String text(String name) {
        return EfunResourceUtil.findStringByName(getActivity(), name);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "eee_pf_fragment_vf_phone"), container, false);
        // Without the shared module, the layout is returned bare, with no texts or listeners set.
        if (platDataModule == null) {
            return view;
        }
        final boolean mail = platDataModule.isVfMail();
        final int state = getBind_rebing_change_statue();
        TextView title = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_title_tv_id"));
        // The title key joins kind and state: email with state 2 reads "eee_text_vf_mail_title_2".
        title.setText(text((mail ? "eee_text_vf_mail_title_" : "eee_text_vf_phone_title_") + state));
        final TextView area = (TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_area_code"));
        final EditText address = (EditText) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_vf_address"));
        address.setHint(text(mail ? "eee_text_vf_mail_hint" : "eee_text_vf_phone_hint"));
        if (mail) {
            area.setVisibility(View.GONE);
        }
        // Only state 3, verifying the bound address, prefills it from the member.
        if (state == 3) {
            address.setText(mail ? getMember().getEmail() : getMember().getPhone());
        }
        // Shows an area code chosen earlier, for example value "86" as "+86"; an empty value
        // leaves the label as laid out.
        if (!platDataModule.getSelectDataResponseModule().getValue().isEmpty()) {
            area.setText("+" + platDataModule.getSelectDataResponseModule().getValue());
        }
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<AreaCodeSelectDataResponseModule> areas = platDataModule.getAreaCodeSelectDataResponseModules();
                // If the list has not arrived yet, the tap only requests it, and the player must
                // tap again once it is loaded.
                if (areas == null) {
                    phoneMailVfRqeust.acquireAreaData();
                    return;
                }
                String[] names = new String[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    // Each entry reads as the name followed by "+" and the code, in the list's
                    // order, so the picked position indexes areas.
                    names[i] = areas.get(i).getName() + " +" + areas.get(i).getValue();
                }
                // Passing -1 as the selected index marks no row.
                areaDialog = DialogUtil.paramListDialog(names, getActivity(),
                        EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_text_393939"),
                        EfunResourceUtil.findColorIdByName(getActivity(), "efun_pf_white"), -1, new DialogUtil.OnDialogSelect() {
                            @Override
                            public void onSelect(int position) {
                                areaDialog.dismiss();
                                // Storing the choice in the shared module is what lets the send
                                // check below see that an area is set.
                                platDataModule.setSelectDataResponseModule(areas.get(position));
                                area.setText("+" + areas.get(position).getValue());
                            }
                        });
            }
        });
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_send_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped before any check.
                String to = address.getText().toString().trim();
                // Checks run in order: for email, only the format; for phone, first that an area
                // is chosen, then 5 to 15 digits, so "12345" passes while "1234" and "+8612345"
                // fail.
                if (mail && !EfunStringUtil.email(to)) {
                    ToastUtils.toast(getActivity(), text("efun_pf_cs_error_email"));
                } else if (!mail && platDataModule.getSelectDataResponseModule().getValue().isEmpty()) {
                    ToastUtils.toast(getActivity(), text("eee_text_vf_area_empty"));
                } else if (!mail && !to.matches("[0-9]{5,15}")) {
                    ToastUtils.toast(getActivity(), text("eee_text_vf_phone_error"));
                } else {
                    // The state is forwarded, so the server request knows whether this is a bind,
                    // a rebind or a verification.
                    phoneMailVfRqeust.acquireVfCodeFromServer(to, state);
                }
            }
        });
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "goBack_id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.finishFragment(getActivity());
            }
        });
        return view;
    }
}
