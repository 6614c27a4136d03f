package com.melretor.app.clickapps.model;

import android.graphics.Bitmap;

import com.melretor.app.clickapps.api_model.Bank;

/**
 * One cheque of a cheque payment, as the user fills it in: bank, serial number, date, amount and
 * an optional photo. Every value starts null until the user sets it.
 */
public class BankCheck {
    private Bank bank;
    private String serialNumber;
    private String date;
    private String amount;
    private Bitmap image;

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
