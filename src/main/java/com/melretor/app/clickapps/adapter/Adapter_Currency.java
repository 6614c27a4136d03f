/*
 * Displays a fixed list of currencies, each row showing name, price, change text and an avatar
 * image. The Currency model holds ready-made strings, and its ChangeStatus decides the color of
 * the change text. The avatar URL is built from the currency's abbreviation, and when there is
 * none a bundled logo is shown instead. There are no add or loading methods, so the list given to
 * the constructor is shown as it is.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.utils.MyGlideModule;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class Adapter_Currency extends RecyclerView.Adapter<Adapter_Currency.CurrencyViewHolder> {

    private Context context;
    private List<Currency> currencies;

    public Adapter_Currency(Context context, List<Currency> currencies) {
        this.context = context;
        this.currencies = currencies;
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_currency, viewGroup, false);
        return new CurrencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int i) {
        Currency currency = currencies.get(i);
        holder.tV_name.setText(currency.name);
        holder.tV_price.setText(currency.price);
        holder.tV_change.setText(currency.change);
        // change_status must be non-null here, since the constructor replaces the NEUTER default
        // with whatever value it receives.
        holder.tV_change.setTextColor(currency.change_status.getColor());

        // getAvatarUrl returns null for an empty abbreviation, which selects the local logo.
        if (currency.getAvatarUrl() == null)
            MyGlideModule.loadImageUsingGlide(context, R.drawable.logo, holder.cIV_avatar);
        else
            MyGlideModule.loadImageUsingGlide(context, currency.getAvatarUrl(), holder.cIV_avatar);
    }

    @Override
    public int getItemCount() {
        return currencies == null ? 0 : currencies.size();
    }

    public static class CurrencyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView cIV_avatar;
        private TextView tV_name;
        private TextView tV_price;
        private TextView tV_change;

        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            cIV_avatar = itemView.findViewById(R.id.cIV_avatar);
            tV_change = itemView.findViewById(R.id.tV_change);
            tV_name = itemView.findViewById(R.id.tV_name);
            tV_price = itemView.findViewById(R.id.tV_price);
        }
    }

    public static class Currency {
        private String name;
        private String price;
        private String change;
        /**
         * Default NEUTER is overwritten by the constructor argument.
         */
        private ChangeStatus change_status = ChangeStatus.NEUTER;
        private String abbreviation;

        public Currency(String name, String price, String change, ChangeStatus change_status, String abbreviation) {
            this.name = name;
            this.price = price;
            this.change = change;
            this.change_status = change_status;
            // trim() is called on the abbreviation, so it must not be null; a blank one trims to
            // empty and therefore yields no avatar URL.
            this.abbreviation = abbreviation.trim();
        }

        public String getAvatarUrl() {
            // An empty abbreviation returns null so the caller shows the default image; otherwise
            // the abbreviation becomes the file name of a PNG under a fixed image path.
            if (abbreviation == null || abbreviation.isEmpty())
                return null;
            else
                return "https://flagpedia.net/data/flags/h80/" + abbreviation + ".png";
        }

        public enum ChangeStatus {
            /**
             * Each constant stores its int code in value, which newOrderStatus maps back.
             */
            POSITIVE(1), NEGATIVE(-1), NEUTER(0);

            public int value;

            ChangeStatus(int value) {
                this.value = value;
            }

            /**
             * @param value use {@link #value}
             */
            public static ChangeStatus newOrderStatus(int value) {
                // Maps 1 and -1 to their statuses; any other number, e.g. 0 or 5, becomes NEUTER.
                switch (value) {
                    case 1:
                        return POSITIVE;
                    case -1:
                        return NEGATIVE;
                    default:
                        return NEUTER;
                }
            }

            /**
             * One fixed color per status; NEUTER falls through to the last branch.
             */
            public int getColor() {
                if (this == POSITIVE)
                    return Color.parseColor("#007f00");
                else if (this == NEGATIVE)
                    return Color.parseColor("#7f0000");
                else
                    return Color.parseColor("#dddddd");
            }
        }
    }
}
