package mentor.service.impl.exportarimportarbi;

import java.util.ArrayList;
import java.util.List;

/**
 * One mapped record or field read from an import file: the entity attribute (name), its class,
 * the text read for it (value), the action (type: 0 looks the entity up, 1 creates it, 3 looks it
 * up and creates it when not found), its mapped fields and the where-tree that looks it up.
 */
public class ModelObject {

    private String name;
    private String classe;
    private String value;
    private Integer type;
    private List<ModelObject> fields = new ArrayList<>();
    private List<WhereField> whereField = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<ModelObject> getFields() {
        return fields;
    }

    public void setFields(List<ModelObject> fields) {
        this.fields = fields;
    }

    public List<WhereField> getWhereField() {
        return whereField;
    }

    public void setWhereField(List<WhereField> whereField) {
        this.whereField = whereField;
    }

    /**
     * A node of the lookup where-tree: opcao 1 is an OR group, 99 a condition, any other an AND
     * group. A condition compares atributo (reached through fullPathAtributo) with parametroExcel,
     * the value read from the file, or else with the fixed parametro1.
     */
    public static class WhereField {

        private Integer opcao;
        private List<WhereField> whereField = new ArrayList<>();
        private String fullPathAtributo;
        private String classe;
        private String atributo;
        private String operacao;
        private String parametro1;
        private String parametroExcel;

        public Integer getOpcao() {
            return opcao;
        }

        public void setOpcao(Integer opcao) {
            this.opcao = opcao;
        }

        public List<WhereField> getWhereField() {
            return whereField;
        }

        public void setWhereField(List<WhereField> whereField) {
            this.whereField = whereField;
        }

        public String getFullPathAtributo() {
            return fullPathAtributo;
        }

        public void setFullPathAtributo(String fullPathAtributo) {
            this.fullPathAtributo = fullPathAtributo;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        public String getAtributo() {
            return atributo;
        }

        public void setAtributo(String atributo) {
            this.atributo = atributo;
        }

        public String getOperacao() {
            return operacao;
        }

        public void setOperacao(String operacao) {
            this.operacao = operacao;
        }

        public String getParametro1() {
            return parametro1;
        }

        public void setParametro1(String parametro1) {
            this.parametro1 = parametro1;
        }

        public String getParametroExcel() {
            return parametroExcel;
        }

        public void setParametroExcel(String parametroExcel) {
            this.parametroExcel = parametroExcel;
        }
    }
}
