/*
 * Holds a reference to the reimbursement page fragment and has no other state or behavior.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.FinancialReimMyPageFragment;

public class FinancialReimPresenter {
    public FinancialReimMyPageFragment view;

    public FinancialReimPresenter(FinancialReimMyPageFragment view) {
        this.view = view;
    }
}
