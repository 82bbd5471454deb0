package legal;

/**
 * The legal documents a user accepts and reads.
 */
public enum LegalDocumentType {
    /**
     * Reordering changes ordinal() and the order of values().
     */
    TERMS,
    PRIVACY
}
