/*
 * Shows a payment choice with two radio buttons, a pay button and a close button. The chosen
 * method goes out as an integer code to the PayListener set through setPayListener. The public
 * text views are bound in initViews, so callers can fill in coin count, price and info once the
 * views exist. Every click that reaches onClick, pay or not, ends by dismissing the popup.
 */
package com.user.quhua.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BasePopup;

/**
 * desc   : 支付类型
 */
public class PayMethodPopup extends BasePopup implements View.OnClickListener {
    public TextView xCoinNumText;
    public TextView priceText;
    public TextView infoText;
    private PayListener payListener;
    private RadioButton qqRadio;
    private RadioButton aliRadio;

    public PayMethodPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews(View rootView) {
        findViewById(R.id.btnPay).setOnClickListener(this);
        xCoinNumText = findViewById(R.id.tvXCoinNum);
        priceText = findViewById(R.id.tvPrice);
        infoText = findViewById(R.id.tvInfo);
        qqRadio = findViewById(R.id.rbQQ);
        aliRadio = findViewById(R.id.rbAli);
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPay:
                // Only the QQ radio is read. Checked gives 1 and any other state gives 3,
                // including when neither option is checked.
                int payType = qqRadio.isChecked() ? 1 : 3;
                if (payListener != null) {
                    payListener.onPayTypeSelected(payType);
                }
                break;
        }
        // Runs after the switch for any clicked view, so pay still closes the popup when no
        // listener is set.
        dismiss();
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ppw_select_pay;
    }

    @Override
    protected int getContainerId() {
        return R.id.payGroup;
    }

    public interface PayListener {
        void onPayTypeSelected(int payType);
    }
}
