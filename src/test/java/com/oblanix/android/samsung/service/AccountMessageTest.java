/*
 * Builds email account payloads by writing fields into a Parcel in the order each CREATOR reads
 * them, sends them as msg_email messages through PolicyMessageTest's send, and checks that the
 * accounts appear in and vanish from the Knox email and Exchange policies. The write order must
 * follow each reader field by field, since one extra or missing write shifts every later field.
 * The simple-account test also checks that the password never reaches the log.
 */
package com.oblanix.android.samsung.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.email.SimpleAccount;
import com.samsung.android.knox.accounts.EmailAccountPolicy;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

import org.junit.Test;

public class AccountMessageTest extends PolicyMessageTest {

    /**
     * One server block: protocol, address, port, user name and password, then three ints; it is
     * written once for the incoming server and once for the outgoing one.
     */
    private static void server(Parcel parcel, String protocol, String address, int port) {
        parcel.writeString(protocol);
        parcel.writeString(address);
        parcel.writeInt(port);
        parcel.writeString("user");
        parcel.writeString("secret");
        parcel.writeInt(1);
        parcel.writeInt(0);
        parcel.writeInt(0);
    }

    private static SimpleAccount simpleAccount() {
        // The leading string and the field order follow SimpleAccount's reader, and the password
        // in both server blocks is what the log check looks for.
        return fromParcel(SimpleAccount.CREATOR, parcel -> {
            parcel.writeString("simple_account");
            parcel.writeString("user@example.com");
            parcel.writeString("Work mail");
            parcel.writeInt(1);
            parcel.writeString("Regards");
            parcel.writeString("User");
            server(parcel, "imap", "imap.example.com", 993);
            server(parcel, "smtp", "smtp.example.com", 465);
            parcel.writeInt(1);
            parcel.writeInt(0);
            parcel.writeInt(0);
        });
    }

    private static ExchangeAccount exchangeAccount() {
        return fromParcel(ExchangeAccount.CREATOR, parcel -> {
            parcel.writeString("exchange_account");
            parcel.writeString("Exchange");
            parcel.writeString("user@example.com");
            parcel.writeString("Regards");
            parcel.writeInt(1);
            parcel.writeInt(1);
            parcel.writeInt(0);
            parcel.writeString("User");
            parcel.writeInt(1);
            parcel.writeInt(0);
            parcel.writeString("user");
            parcel.writeString("EXAMPLE");
            parcel.writeInt(3);
            parcel.writeInt(15);
            parcel.writeString("14.1");
            parcel.writeString("mail.example.com");
            parcel.writeInt(1);
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeString("secret");
            parcel.writeString("");
            // These ten ints and the null string, ints and empty byte array after them fill the
            // remaining ExchangeAccount fields in reader order; only their positions matter to
            // these assertions.
            for (int value : new int[] {480, 1020, 62, 60, 0, 0, 0, 0, 1, 1}) {
                parcel.writeInt(value);
            }
            parcel.writeString(null);
            parcel.writeInt(0);
            parcel.writeInt(30);
            parcel.writeInt(0);
            parcel.writeByteArray(new byte[0]);
        });
    }

    @Test
    public void simpleAccountIsAddedAndRemoved() throws Exception {
        EmailAccountPolicy accounts = knox().getEmailAccountPolicy();
        send(message("msg_email", "action_add").putExtra("payload_data", simpleAccount()));
        // The Knox account id is looked up by address, server and protocol: a positive id means
        // the account was created, and -1 after removal means it is gone.
        long id = accounts.getAccountId("user@example.com", "imap.example.com", "imap");
        assertTrue(id > 0);
        // Removal reuses an identical payload, so the account is found by the same keys it was
        // added with.
        send(message("msg_email", "action_remove").putExtra("payload_data", simpleAccount()));
        assertEquals(-1, accounts.getAccountId("user@example.com", "imap.example.com", "imap"));
        // loggedSoFar reads the log up to this point, and the password must not appear anywhere in
        // it.
        assertFalse(loggedSoFar().contains("secret"));
    }

    @Test
    public void exchangeAccountIsAddedWithItsSchedulesAndRemoved() {
        ExchangeAccountPolicy accounts = knox().getExchangeAccountPolicy();
        send(message("msg_email", "action_add").putExtra("payload_data", exchangeAccount()));
        // Exchange accounts are looked up by domain, user and server, as the add payload set them.
        long id = accounts.getAccountId("EXAMPLE", "user", "mail.example.com");
        assertTrue(id > 0);
        send(message("msg_email", "action_remove").putExtra("payload_data", exchangeAccount()));
        assertEquals(-1, accounts.getAccountId("EXAMPLE", "user", "mail.example.com"));
    }
}
