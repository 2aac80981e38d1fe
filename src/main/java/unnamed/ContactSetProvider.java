/*
 * Base for providers that turn a subclass's list of ID strings into an ObjectSet and persist it.
 * fetchContactSet asks getCandidateIds for the list, and toContactSet writes the set to the
 * StringListStore before returning it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public abstract class ContactSetProvider {
    private StringListStore service;

    public ContactSetProvider(final StringListStore store) {
        this.service = store;
    }

    public ObjectSet fetchContactSet() {
        return this.toContactSet(this.getCandidateIds());
    }

    public abstract Vector getCandidateIds();

    final ObjectSet toContactSet(Vector stringVec) {
        ObjectSet objectset = new ObjectSet();
        Enumeration elements = stringVec.elements();

        while (elements.hasMoreElements()) {
            // Every element must be a String, or the cast throws.
            objectset.add((String) elements.nextElement());
        }
        this.service.write(objectset);
        return objectset;
    }

}
