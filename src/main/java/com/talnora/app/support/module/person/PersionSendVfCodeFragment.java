/*
 * Takes the code sent to the address held in platDataModule (getNewPhone_Mail) and submits it,
 * trimmed, together with the state to sendVfCodeToServer. Resend asks acquireVfCodeFromServer
 * again for the same address and state, with an extra true argument. Without the shared module,
 * the bare layout is returned with no listeners.
 */
package com.talnora.app.support.module.person;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnora.app.support.utils.Transfer;
import com.talnora.core.tools.EfunResourceUtil;

import librarys.utils.ToastUtils;

/** The code sent to the address: the player types it in (or has it sent again) to bind, rebind or verify. */
public class PersionSendVfCodeFragment extends VfBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "eee_pf_fragment_vf_send_code"), container, false);
        if (platDataModule == null) {
            return view;
        }
        final int state = getBind_rebing_change_statue();
        ((TextView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_vf_send_phone_mail_value")))
                .setText(platDataModule.getNewPhone_Mail());
        final EditText code = (EditText) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_vf_code"));
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_submit_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or spaces-only entry counts as empty and only shows a toast, without a
                // request.
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    ToastUtils.toast(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "eee_text_vf_code_empty"));
                } else {
                    // The state read when the view was built is sent with the code, so it must
                    // match the step that requested the code.
                    phoneMailVfRqeust.sendVfCodeToServer(code.getText().toString().trim(), state);
                }
            }
        });
        view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "eee_resend_code")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read from the module at click time, so the resend goes to the
                // same address that is shown on screen.
                phoneMailVfRqeust.acquireVfCodeFromServer(platDataModule.getNewPhone_Mail(), state, true);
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
