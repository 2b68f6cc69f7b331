package br.com.dalvinor.taxi.taximachine.obj.enumerator;

/** The ride types; a type's id is its ordinal. */
public enum TipoCorridaEnum {
    NORMAL;

    public static TipoCorridaEnum getEnumFromID(int id) {
        for (TipoCorridaEnum tipo : values())
            if (tipo.ordinal() == id)
                return tipo;
        return null;
    }
}
