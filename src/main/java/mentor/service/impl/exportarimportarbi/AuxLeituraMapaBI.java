package mentor.service.impl.exportarimportarbi;

import org.jdom2.Element;

/**
 * Builds the ModelObject tree of one record from the map. The map's root element ("bi", whose
 * "type" chooses the reader) holds one "item" element, the record. An "item" has the attributes
 * name (entity attribute), classe, type (0 look up, 1 create, 3 look up or create) and, for a
 * plain field, where its value is read ("coluna", 1-based, in a sheet; "tag" in an XML file). An
 * item that holds "item" or "where" elements is an entity: its "where" elements (attributes opcao,
 * atributo, fullPathAtributo, classe, operacao, parametro1 and coluna/tag) look it up.
 */
abstract class AuxLeituraMapaBI {

    /**
     * The text of a plain field or where condition, read from the record's context.
     */
    abstract String getValor(Element node, Object contexto);

    /**
     * The context where an entity's own fields are read; by default the record's.
     */
    Object getContextoItem(Element item, Object contexto) {
        return contexto;
    }

    ModelObject criarModelObject(Element item, Object contexto) {
        ModelObject m = new ModelObject();
        m.setName(item.getAttributeValue("name"));
        m.setClasse(item.getAttributeValue("classe"));
        m.setType(toInteger(item.getAttributeValue("type"), 1));
        if (item.getChildren("item").isEmpty() && item.getChildren("where").isEmpty()) {
            m.setValue(getValor(item, contexto));
            return m;
        }
        Object ctx = getContextoItem(item, contexto);
        for (Element w : item.getChildren("where")) {
            m.getWhereField().add(criarWhereField(w, ctx));
        }
        for (Element f : item.getChildren("item")) {
            m.getFields().add(criarModelObject(f, ctx));
        }
        return m;
    }

    private ModelObject.WhereField criarWhereField(Element w, Object contexto) {
        ModelObject.WhereField c = new ModelObject.WhereField();
        c.setOpcao(toInteger(w.getAttributeValue("opcao"), 0));
        c.setAtributo(w.getAttributeValue("atributo"));
        c.setFullPathAtributo(w.getAttributeValue("fullPathAtributo", ""));
        c.setClasse(w.getAttributeValue("classe"));
        c.setOperacao(w.getAttributeValue("operacao", "EQUAL"));
        c.setParametro1(w.getAttributeValue("parametro1"));
        if (c.getOpcao() == 99) {
            c.setParametroExcel(getValor(w, contexto));
        }
        for (Element f : w.getChildren("where")) {
            c.getWhereField().add(criarWhereField(f, contexto));
        }
        return c;
    }

    static Integer toInteger(String value, int padrao) {
        return value == null || value.trim().isEmpty() ? padrao : Integer.valueOf(value.trim());
    }
}
