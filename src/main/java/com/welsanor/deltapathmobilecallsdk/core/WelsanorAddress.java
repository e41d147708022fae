package com.welsanor.deltapathmobilecallsdk.core;

import org.linphone.core.Address;

public interface WelsanorAddress {

    /**
     * Address transport
     */
    enum TransportType {
        /**
         * Each transport carries a fixed integer code used by fromInt and toInt.
         */
        Udp(0),
        Tcp(1),
        Tls(2),
        Dtls(3);

        /**
         * The integers 0 to 3 must stay in step with the cases in fromInt so that
         * fromInt(t.toInt()) returns t.
         */
        protected final int mValue;

        TransportType(int value) {
            mValue = value;
        }

        /**
         * Create TransportType enum given an integer value.
         *
         * @param value integer value to be converted to enum
         * @return parsed TransportType enum value
         * @throws RuntimeException if error
         */
        public static TransportType fromInt(int value) throws RuntimeException {
            switch (value) {
                case 0:
                    return Udp;
                case 1:
                    return Tcp;
                case 2:
                    return Tls;
                case 3:
                    return Dtls;
                default:
                    // Values outside 0 to 3 are rejected with an unchecked exception instead of a
                    // fallback transport.
                    throw new RuntimeException("Unhandled enum value " + value + " for TransportType");
            }
        }

        /**
         * Create TransportType enums given an array of integer values.
         *
         * @param valueArray integer values to be converted to enum
         * @return array of TransportType enums
         * @throws RuntimeException if error
         */
        protected static TransportType[] fromIntArray(int[] valueArray) throws RuntimeException {
            // Result has the same length and order as the input; an empty array yields an empty
            // array, and one bad value aborts the whole conversion.
            TransportType[] enumArray = new TransportType[valueArray.length];
            for (int idx = 0; idx < valueArray.length; idx++) {
                enumArray[idx] = fromInt(valueArray[idx]);
            }
            return enumArray;
        }

        /**
         * Create integer values given an array of TransportType enums.
         *
         * @param enumArray TransportType enums to be converted to integers
         * @return array of TransportType integers
         * @throws RuntimeException if error
         */
        protected static int[] toIntArray(TransportType[] enumArray) throws RuntimeException {
            int[] valueArray = new int[enumArray.length];
            for (int idx = 0; idx < enumArray.length; idx++) {
                // A null element in the input throws NullPointerException here.
                valueArray[idx] = enumArray[idx].toInt();
            }
            return valueArray;
        }

        /**
         * Get the integer representation of a TransportType enum.
         *
         * @return this value as an integer
         */
        public int toInt() {
            return mValue;
        }
    }

    int setDisplayName(String displayName);

    int setDomain(String domain);

    int setPort(int port);

    int setTransport(TransportType transportParam);

    int setUserName(String userName);

    int getPort();

    TransportType getTransport();

    String getDisplayName();

    String getUserName();

    String getDomain();

    String toString();

    String asString();

    String asStringUriOnly();

    void clean();

    /**
     * Get internal {@link Address}
     *
     * @return linphone address
     */
    Address getLinphoneAddress();
}
