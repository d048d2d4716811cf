/*
 * Holds a card record: passenger id, card id, card number and card name, all readable and
 * writable.
 */
package com.dorravo.feiba.fragment.model.bean;

public class ScoreCardResponse {
    private String passengerId;
    private String cardId;
    private String cardNumber;
    private String cardName;
    private String name;

    public String getPassengerId() { return passengerId; }
    public void setPassengerId(String passengerId) { this.passengerId = passengerId; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    /**
     * name can be set but has no getter, so nothing in this class returns it.
     */
    public void setName(String name) { this.name = name; }
}
