/*
 * Immutable value holding a contact's company, department and job description, with field-wise
 * equality, a hash over all three fields and a labelled toString.
 */
package app.contacts;

import Db.k_2;
import support.Errors;

public final class Organization {
    public final String company;
    public final String department;
    public final String jobDescription;

    public Organization(String company, String department, String jobDescription) {
        this.company = company;
        this.department = department;
        this.jobDescription = jobDescription;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Organization)) return false;
        Organization that = (Organization) other;
        return k_2.a(this.company, that.company)
                && k_2.a(this.department, that.department)
                && k_2.a(this.jobDescription, that.jobDescription);
    }

    @Override
    public final int hashCode() {
        // company and jobDescription are dereferenced directly, so both must be non-null;
        // ContactRowMapper's empty-string defaults keep this from throwing.
        int hash = Errors.combineHash(this.company.hashCode() * 31, 31, this.department);
        return this.jobDescription.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The builder stops at "jobDescription="; Errors.finishString receives the last value and
        // the closing parenthesis.
        return Errors.finishString(new StringBuilder("Organization(company=").append(this.company)
                .append(", department=").append(this.department)
                .append(", jobDescription="), this.jobDescription, ')');
    }
}
