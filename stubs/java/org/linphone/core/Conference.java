/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the local conference
 * that merged calls join.
 */
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class Conference {
    private final List<Participant> participants = new ArrayList<>();

    public Participant[] getParticipantList() {
        return participants.toArray(new Participant[0]);
    }

    public int getParticipantCount() {
        return participants.size();
    }

    public int removeParticipant(Address address) {
        for (Participant p : participants) {
            if (p.getAddress().asStringUriOnly().equals(address.asStringUriOnly())) {
                remove(p.getCall());
                return 0;
            }
        }
        return -1;
    }

    void add(Call call) {
        participants.add(new Participant(call));
        call.setConference(this);
    }

    void remove(Call call) {
        for (int i = 0; i < participants.size(); i++) {
            if (participants.get(i).getCall() == call) {
                participants.remove(i);
                call.setConference(null);
                return;
            }
        }
    }

    List<Call> calls() {
        List<Call> calls = new ArrayList<>();
        for (Participant p : participants) calls.add(p.getCall());
        return calls;
    }
}
