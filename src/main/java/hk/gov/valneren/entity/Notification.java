/*
 * Mutable record for one notification entry: text fields, an in-memory Bitmap QR code, a read flag
 * and two integer icon ids. Getters and setters pass values straight through with no checks. The
 * class itself never picks between readIcon and unReadIcon based on read.
 */
package hk.gov.valneren.entity;

import android.graphics.Bitmap;

public class Notification {
	private String trn;
	private String title;
	/**
	 * Send date and appointment date-time are kept as plain strings, and nothing here parses or
	 * checks their format.
	 */
	private String sendDate;
	private String appointmentDateTime;
	private Bitmap qrcode;
	private String office;
	private boolean read;
	private int readIcon;
	private int unReadIcon;
	private int messageId;
	/**
	 * Defaults to one rather than zero, so an instance whose count is never set still reports a
	 * single applicant.
	 */
	private int applicantCount = 1;

	public int getApplicantCount() {
		return applicantCount;
	}

	public String getAppointmentDateTime() {
		return appointmentDateTime;
	}

	public int getMessageId() {
		return messageId;
	}

	public String getOffice() {
		return office;
	}

	public Bitmap getQrcode() {
		return qrcode;
	}

	public int getReadIcon() {
		return readIcon;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getTitle() {
		return title;
	}

	public String getTrn() {
		return trn;
	}

	public int getUnReadIcon() {
		return unReadIcon;
	}

	public boolean isRead() {
		return read;
	}

	public void setApplicantCount(int applicantCount) {
		this.applicantCount = applicantCount;
	}

	public void setAppointmentDateTime(String appointmentDateTime) {
		this.appointmentDateTime = appointmentDateTime;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public void setQrcode(Bitmap qrcode) {
		this.qrcode = qrcode;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setReadIcon(int readIcon) {
		this.readIcon = readIcon;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrn(String trn) {
		this.trn = trn;
	}

	public void setUnReadIcon(int unReadIcon) {
		this.unReadIcon = unReadIcon;
	}
}
