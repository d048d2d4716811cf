/*
 * Write-only request carrying a single train code.
 */
package com.dorravo.feiba.fragment.model.bean;

public class TrainTimeTableRequest {
    private String trainCode;

    public void setTrainCode(String trainCode) { this.trainCode = trainCode; }
}
