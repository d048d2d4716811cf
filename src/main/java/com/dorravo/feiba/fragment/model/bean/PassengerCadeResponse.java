/*
 * Read-only card type, as cardId and cardName, with the passengers holding such a card, each as
 * passengerId and cardNumber; the list is null when absent.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class PassengerCadeResponse {
    private String cardId;
    private String cardName;
    private List<PassengerCard> passengerCard;

    public String getCardId() { return cardId; }
    public String getCardName() { return cardName; }
    public List<PassengerCard> getPassengerCard() { return passengerCard; }

    public static class PassengerCard {
        private String passengerId;
        private String cardNumber;

        public String getPassengerId() { return passengerId; }
        public String getCardNumber() { return cardNumber; }
    }
}
