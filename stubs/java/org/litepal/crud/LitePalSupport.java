// Stand-in for LitePal's model base class (the library is served by no registry here).
package org.litepal.crud;

public class LitePalSupport {

    /** Inserts the model when its id is 0 (and sets the id), updates its row otherwise. */
    public boolean save() {
        return Tables.save(this);
    }

    /** Deletes the row and the rows of other models that point at it. */
    public int delete() {
        return Tables.delete(this);
    }
}
