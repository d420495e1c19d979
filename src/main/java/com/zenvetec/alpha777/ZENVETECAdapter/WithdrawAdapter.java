/*
 * Shows withdrawal records from a list of PaymentResponseData as withdraw_data rows. Each row has
 * a remark, "date , time", an amount always prefixed with "- ", and a badge holding the payment
 * mode. The row's status picks one of three looks, each setting the badge drawable, the divider
 * colour and the amount colour together. The list comes in at construction or through set_list,
 * which redraws all rows, and count, item id and view type all come from the list position.
 */
package com.zenvetec.alpha777.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.alpha777.R;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {

    private List<PaymentResponseData> userList;
    private Context mCtx;
    private api api;

    private OnItemClickListener mListener;

    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Keeps the given reference, not a copy. A null list makes getItemCount throw.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String method, int itemVt);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mCtx).inflate(R.layout.withdraw_data, parent, false);
            return new UserViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
            final PaymentResponseData modelclass = userList.get(position);
            holder.TextRemark.setText(modelclass.getRemark());
            holder.TextDate.setText(modelclass.getDate() + " , " + modelclass.getTime());
            // The minus sign is added whatever the status is, even when there is none.
            holder.TextAmount.setText("- " + modelclass.getAmount());
            // With a null or empty status, only remark, date and amount text are set. The mode is
            // not shown, and the badge, divider and amount colour are left as they were.
            if (!TextUtils.isEmpty(modelclass.getStatus())) {
                // Matches are exact and case-sensitive, so "Success" or "failed" both fall to the
                // last branch and get the third look.
                if (modelclass.getStatus().equals("success")) {
                    holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                    holder.Texttype.setText(modelclass.getMode());
                    holder.div.setBackgroundColor(Color.parseColor("#4bab43"));
                    holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));
                } else if (modelclass.getStatus().equals("pending")) {
                    holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                    holder.Texttype.setText(modelclass.getMode());
                    holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                    holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));
                } else {
                    holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                    holder.Texttype.setText(modelclass.getMode());
                    holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                    holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));
                }
            }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        /**
         * div is used only for its background colour, but R.id.div in withdraw_data must still be
         * a TextView or the lookup below fails.
         */
        TextView TextRemark,div;
        TextView TextDate;
        TextView Texttype;
        TextView TextAmount;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so holders are reused only for the same position and
     * each new position inflates a fresh row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


}
