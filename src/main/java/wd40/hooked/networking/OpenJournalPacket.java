package wd40.hooked.networking;

/**
 * Wraps a single JournalData value and has no other fields.
 */
public record OpenJournalPacket(JournalData data)
{
}
