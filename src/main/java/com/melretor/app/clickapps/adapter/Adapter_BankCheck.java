/*
 * Edits a list of bank cheques in place. Each row shows one BankCheck with its bank, amount,
 * serial number, date and an image hint, and a last footer row holds an add button that appends an
 * empty cheque. Edits go straight into the BankCheck objects through text watchers, the Persian
 * date picker and a bank dialog fed by FirstSetup.banks, so the caller's list holds what was
 * entered. The image hint only records which row asked and toggles the bottom sheet owned by
 * Activity_Pay, which can then read getLastSelected_addImage_position.
 */
package com.melretor.app.clickapps.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_Pay;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.model.BankCheck;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.VectorDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import ir.huri.jcal.JalaliCalendar;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Adapter_BankCheck extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CELL = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * Id given to the footer's add button when the footer is created; FooterViewHolder finds the
     * button by this id, so it must be set before that constructor runs.
     */
    private int iV_addCheck_id;
    private List<BankCheck> bankChecks;
    /**
     * Row index that last opened the image sheet, or -1 before any row has done so.
     */
    private int lastSelected_addImage_position = -1;

    public Adapter_BankCheck(Context context, List<BankCheck> bankChecks) {
        this.context = context;
        this.bankChecks = bankChecks;
    }

    public int getLastSelected_addImage_position() {
        return lastSelected_addImage_position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CELL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bank_check, parent, false);
            return new CellViewHolder(view);
        } else { //TYPE_FOOTER
            // The footer is built in code: a 40dp add icon centred in a full-width layout with 8dp
            // above and below, with the dp sizes converted by screen density.
            ImageView iV_addCheck = new ImageView(context);
            iV_addCheck.setImageResource(android.R.drawable.ic_input_add);
            // The generated id is stored before the holder is created below, because the holder
            // looks the icon up by this id.
            iV_addCheck.setId(iV_addCheck_id = View.generateViewId());

            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, margin, 0, margin);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(lp);
            linearLayout.addView(iV_addCheck, width, width);

            return new FooterViewHolder(linearLayout);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last cheque; with three cheques, positions 0 to 2 are cells
        // and position 3 is the footer.
        return position == bankChecks.size() ? TYPE_FOOTER : TYPE_CELL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        /* If View is footer:
           return */
        if (holder.getItemViewType() == TYPE_FOOTER)
            return;
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        final BankCheck bankCheck = bankChecks.get(position);

        // The old watchers hold the BankCheck this holder showed before; removing them first keeps
        // the setText calls below from writing the new row's text into that old cheque.
        cellViewHolder.eT_amount.removeTextChangedListener(cellViewHolder.textWatcher_amount);
        cellViewHolder.eT_serialNumber.removeTextChangedListener(cellViewHolder.textWatcher_serialNumber);

        if (bankCheck.getBank() != null)
            cellViewHolder.tV_bankName.setText(bankCheck.getBank().getName());
        else
            cellViewHolder.tV_bankName.setText("");

        // Amount and serial number are stored as strings on the model, so the fields show them
        // exactly as stored.
        cellViewHolder.eT_amount.setText(bankCheck.getAmount());
        cellViewHolder.eT_serialNumber.setText(bankCheck.getSerialNumber());

        cellViewHolder.tV_date.setText(bankCheck.getDate());
        // The hint text tells whether this cheque already has an image attached.
        if (bankCheck.getImage() == null)
            cellViewHolder.tV_addImage.setText(R.string.tap_to_add_chequeImage);
        else
            cellViewHolder.tV_addImage.setText(R.string.image_already_added_tap_to_change_chequeImage);

        cellViewHolder.tV_date.setOnClickListener((view -> setPersianDatePickerDialog(view, bankCheck)));

        // The bank dialog receives this bind's position and uses it to store the chosen bank.
        cellViewHolder.tV_bankName.setOnClickListener((view -> selectBankListDialog(position, context, FirstSetup.banks)));

        // A fresh watcher bound to this cheque is kept on the holder so that the next bind can
        // remove it.
        cellViewHolder.textWatcher_amount = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke writes the full field text back, so the model always matches the
                // field.
                bankCheck.setAmount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        cellViewHolder.eT_amount.addTextChangedListener(cellViewHolder.textWatcher_amount);

        cellViewHolder.textWatcher_serialNumber = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankCheck.setSerialNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        cellViewHolder.eT_serialNumber.addTextChangedListener(cellViewHolder.textWatcher_serialNumber);

        cellViewHolder.tV_delete.setOnClickListener(v -> {
            // The position is read when tapped, so removals not yet laid out are counted; a row
            // already removed has none, and a second tap on it does nothing.
            int current = cellViewHolder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            bankChecks.remove(current);
            notifyItemRemoved(current);
            notifyItemRangeChanged(current, bankChecks.size());
        });

        // A tap while the sheet is in any state other than expanded records this row and expands
        // the sheet; a tap while it is expanded collapses it and leaves the recorded row
        // unchanged.
        cellViewHolder.tV_addImage.setOnClickListener(v -> {
            if (Activity_Pay.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                lastSelected_addImage_position = position;
                Activity_Pay.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else
                Activity_Pay.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        });
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when there is no list, so the count is always one more than
        // the number of cheques.
        if (bankChecks == null)
            return 1;
        return bankChecks.size() + 1;
    }

    /**
     * Opens the Persian date picker on today's Jalali date. On selection it stores the date as a
     * zero-padded year/month/day string on the cheque and shows it in the tapped view.
     */
    public void setPersianDatePickerDialog(final View view, final BankCheck bankCheck) {
        final DatePickerDialog.OnDateSetListener onDateSetListener = (datePickerDialog, year, month, day) -> {
            // The picker's months are zero-based, so one is added back; month index 0 prints as
            // 01, day 9 prints as 09, and the year is padded to four digits.
            String date = String.format(Locale.ENGLISH, "%04d/%02d/%02d", year, (month + 1), day);
            TextView tV_date = (TextView) view;
            bankCheck.setDate(date);
            tV_date.setText(date);
        };

        // Today's Gregorian date is converted to Jalali so that the picker opens on the current
        // Persian date.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        JalaliCalendar jalaliCalendar = new JalaliCalendar(calendar);

        // One is taken from the month here to match the zero-based month that the listener adds
        // back.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(onDateSetListener, jalaliCalendar.getYear(),
                jalaliCalendar.getMonth() - 1, jalaliCalendar.getDay());
        // The context must be an AppCompatActivity, since its fragment manager hosts the picker.
        datePickerDialog.show(((AppCompatActivity) context).getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Shows a full-width, untitled dialog listing the banks in a three-column grid. Choosing a
     * bank stores it on the cheque at the given position, redraws that row and closes the dialog.
     */
    public void selectBankListDialog(final int position, Context context, List<Bank> banks) {
        // With no banks loaded, the tap does nothing.
        if (banks == null || banks.isEmpty())
            return;


        final Dialog nagDialog = new Dialog(context);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(nagDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        nagDialog.getWindow().setAttributes(layoutParams);
        nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before the content is set, so this call
        // comes ahead of setContentView.
        nagDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setContentView(R.layout.dialog_select_bank);
        // The dialog ignores back presses and outside touches; only the cancel button or a bank
        // choice closes it.
        nagDialog.setCancelable(false);
        nagDialog.show();

        Adapter_Bank.OnItemSelected onItemSelected = (b -> {
            bankChecks.get(position).setBank(b);
            notifyItemChanged(position);
            nagDialog.dismiss();
        });


        RecyclerView rv;
        rv = nagDialog.findViewById(R.id.rV);
        Adapter_Bank adapter = new Adapter_Bank(context, banks, onItemSelected);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);

        nagDialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            nagDialog.dismiss();
        });


    }

    /**
     * Holds the row's views and the two current text watchers; each underlined field gets its
     * primary-colour background once, when the holder is created.
     */
    public class CellViewHolder extends RecyclerView.ViewHolder {
        private TextWatcher textWatcher_amount, textWatcher_serialNumber;
        private View itemView;
        private TextView tV_bankName, tV_date, tV_addImage, tV_delete;
        private EditText eT_serialNumber, eT_amount;

        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            tV_bankName = itemView.findViewById(R.id.tV_bankName);
            eT_amount = itemView.findViewById(R.id.eT_amount);
            eT_serialNumber = itemView.findViewById(R.id.eT_serialNumber);
            tV_date = itemView.findViewById(R.id.tV_date);
            tV_delete = itemView.findViewById(R.id.tV_delete);
            tV_addImage = itemView.findViewById(R.id.tV_addImage);

            tV_bankName.setBackground(VectorDrawable.getDrawable(
                    context, R.drawable.bg_underline_stick_bottom, AppHelperKt.getPrimaryColor(context)));
            tV_date.setBackground(VectorDrawable.getDrawable(
                    context, R.drawable.bg_underline_stick_bottom, AppHelperKt.getPrimaryColor(context)));
            eT_serialNumber.setBackground(VectorDrawable.getDrawable(
                    context, R.drawable.bg_underline_stick_bottom, AppHelperKt.getPrimaryColor(context)));
            eT_amount.setBackground(VectorDrawable.getDrawable(
                    context, R.drawable.bg_underline_stick_bottom, AppHelperKt.getPrimaryColor(context)));
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ImageView iV_addCheck;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            iV_addCheck = itemView.findViewById(iV_addCheck_id);

            // Appends an empty cheque and announces only that insertion, so the footer moves down
            // one place.
            iV_addCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankChecks.add(new BankCheck());
                    notifyItemInserted(bankChecks.size() - 1);
                }
            });
        }
    }
}
