/*
 * Shows a list of PaymentResponseData entries as wallet_data rows in a RecyclerView, each row with
 * a remark, "date , time" and a signed amount. The caller passes the list at construction and can
 * swap it later through set_list, which redraws every row. onCreateViewHolder inflates a row and
 * looks up its three TextViews once, and onBindViewHolder copies one entry's fields into them. Row
 * count, item id and view type all come straight from the list position.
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

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {

    private List<PaymentResponseData> userList;
    private Context mCtx;
    private api api;

    private OnItemClickListener mListener;

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Stores the given reference, not a copy, so later edits to that list show only after another
     * notify call. A null list makes getItemCount throw.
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
        View v = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData modelclass = userList.get(position);
        holder.TextRemark.setText(modelclass.getRemark());
        holder.TextDate.setText(modelclass.getDate() + " , " + modelclass.getTime());
        // Only the exact, case-sensitive "received" gets "+" and green. Any other non-empty type
        // gets "-" and black. A null or empty type sets no amount text in this bind.
        if (!TextUtils.isEmpty(modelclass.getType())) {
            if (modelclass.getType().equals("received")) {
                holder.TextAmount.setText("+ " + modelclass.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));
            } else {
                holder.TextAmount.setText("- " + modelclass.getAmount());
                holder.TextAmount.setTextColor(Color.BLACK);
            }

        }

    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark;
        TextView TextDate;
        TextView TextAmount;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);

        }
    }

    /**
     * Ids equal positions, so an entry's id changes whenever the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder only comes
     * back for the same position. A bind that skips the amount branch therefore keeps whatever
     * amount that position showed before.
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
