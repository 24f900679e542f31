/*
 * Plain mutable record for one appointment entry. It holds an int id and an int status, plus
 * string values for the date, certificate number, owner and plate identifiers, plate name,
 * platesessions, stuComp, stuName and stuPhone. Each of the eleven fields is read and written only
 * through its paired getter and setter, with no checks or conversions, and toString prints all of
 * them.
 */
package com.sellatro.safelytaxi.entry;

public class PlanRecordBean {

    /**
     * Stays 0 until setId is called, so a bean built field by field cannot be told apart from one
     * whose id really is 0.
     */
    private int id;
    /**
     * Kept as raw text: no date parsing or format check happens here, so whatever string is set is
     * returned unchanged.
     */
    private String appointmentDate;
    /**
     * Defaults to 0 when never set; this class gives no meaning to particular status values.
     */
    private int appointmentStatus;
    private String certificateNumber;
    private String ownerId;
    private String plateId;

    private String plateName;
    /**
     * A single string rather than a list, so any splitting of sessions is left to the caller.
     */
    private String platesessions;

    /**
     * stuComp, stuName and stuPhone are plain strings with no format rules; a phone number is not
     * validated or normalised.
     */
    private String stuComp;
    private String stuName;
    private String stuPhone;


    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlatesessions() {
        return platesessions;
    }

    public void setPlatesessions(String platesessions) {
        this.platesessions = platesessions;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getStuComp() {
        return stuComp;
    }

    public void setStuComp(String stuComp) {
        this.stuComp = stuComp;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuPhone() {
        return stuPhone;
    }

    public void setStuPhone(String stuPhone) {
        this.stuPhone = stuPhone;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but id and appointmentStatus are printed
        // bare, so an unset string shows as 'null' while an unset int shows as 0.
        return "PlanRecordBean{" +
                "id=" + id +
                ", appointmentDate='" + appointmentDate + '\'' +
                ", appointmentStatus=" + appointmentStatus +
                ", certificateNumber='" + certificateNumber + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", plateId='" + plateId + '\'' +
                ", plateName='" + plateName + '\'' +
                ", platesessions='" + platesessions + '\'' +
                ", stuComp='" + stuComp + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuPhone='" + stuPhone + '\'' +
                '}';
    }
}
