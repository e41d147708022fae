package com.zenlabex.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.gettag.TagsFlow;
import host.AppHost;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My issued e-tags (none, then two), a tag's details and its live status page. */
@RunWith(RobolectricTestRunner.class)
public class MyTagsTest {

    @Test
    public void issuedTagsListDetailsAndStatusPage() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        host.tap("e-Tag Enquiry");
        // The screen dump is the failure message, so a failed check shows what was on screen.
        assertTrue(host.screen(), host.texts().contains("You have no e-tag issued today."));
        host.back();
        // two tags issued to this phone (as the get-tag screens ask for them)
        String issued = TagsFlow.post("{\"reqType\":\"IssueTag\",\"content\":["
                + "{\"appid\":\"" + AppHost.PUSH_TOKEN + "\",\"locationCode\":\"KTO\",\"systemCode\":\"SMARTICS\",\"serviceType\":\"ROP\",\"apmid\":700101,\"smsLang\":1},"
                + "{\"appid\":\"" + AppHost.PUSH_TOKEN + "\",\"locationCode\":\"KTO\",\"systemCode\":\"TDS\",\"serviceType\":\"TDA\",\"apmid\":700301,\"smsLang\":1}]}");
        assertTrue(issued, issued.contains("\"isIssued\":true"));
        host.tap("e-Tag Enquiry");
        assertTrue(host.screen(), host.texts().containsAll(List.of("My e-Tags", "A002", "B001", "Identity card application",
                "Travel document application")));
        host.tap("B001");
        assertTrue(host.screen(), host.texts().containsAll(List.of("e-Tag Information", "B001", "Travel document application",
                "TDAP250000301", LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE))));
        host.tap("Tag Status");
        // The basic ISO form, yyyyMMdd, as the status URL carries it.
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // The first "[web] " text is the loaded page. If none exists, the whole screen becomes the
        // failure message.
        String page = host.texts().stream().filter(t -> t.startsWith("[web] ")).findFirst().orElse(host.screen());
        // Location, date, service type, system code, apmid and tag number, in that order. Only the
        // prefix is checked.
        assertTrue(page, page.startsWith("[web] https://portal.example/applies2-services/newtags/tagstatus?Tag=KTO_" + today
                + "_TDA_TDS_700301_B001_"));
        // Each opening of the enquiry makes one GetIssuedMobileTag request, so two openings give
        // two. The test's own IssueTag request is dropped.
        assertEquals(List.of("GetIssuedMobileTag", "GetIssuedMobileTag"), TagsFlow.requests().stream()
                .map(r -> r.replaceAll(".*\"reqType\":\"([A-Za-z]+)\".*", "$1")).filter(t -> !t.equals("IssueTag")).toList());
    }
}
