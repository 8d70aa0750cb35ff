/*
 * Builds Java source text for a BI class from a classpath template and shows it in a dialog.
 * gerarBI reads the template, then walks the BI's tree of additional data four times to produce
 * field declarations, validation calls, parameter reads and query-parameter setters. It
 * substitutes each result for its placeholder. Every builder recurses into child entries, but only
 * below entries that have a parameter class, so an entry with a null class hides its whole
 * subtree. getFieldValueMethod and getQuerySet pick the read and set method names from the entry's
 * IN flag and class name.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.dialogs.DialogsHelper;

public class AuxGerarTemplateBICode {

    public void gerarBI(BusinessIntelligence bi) throws ExceptionIO {
        // The leading slash makes the path absolute from the classpath root rather than relative
        // to this class's package.
        InputStream inp = this.getClass().getResourceAsStream("/template_bi_code_class/TemplateBICode");
        String conteudo = ToolFile.getConteudoArquivo(inp);
        //REPLACES
        String classe = bi.getBusinessJavaClassCode().getNome();
        // All four builders receive the same top-level list, so their output lines stay in the
        // same entry order.
        StringBuilder fields = this.getFields(bi.getDadosAdicionalBI());
        StringBuilder fieldsValidation = this.getFieldsValidation(bi.getDadosAdicionalBI());
        StringBuilder fieldsValue = this.getFieldsValue(bi.getDadosAdicionalBI());
        StringBuilder queryParams = this.getQueryParams(bi.getDadosAdicionalBI());

        // replaceAll reads its first argument as a regex and its second as a replacement pattern,
        // so a '$' or backslash in generated text is read as a group reference or escape, not
        // copied literally.
        conteudo = conteudo.replaceAll("@nome_classe@", classe);
        conteudo = conteudo.replaceAll("@fields@", fields.toString());
        conteudo = conteudo.replaceAll("@validation@", fieldsValidation.toString());
        conteudo = conteudo.replaceAll("@init_fields@", fieldsValue.toString());
        conteudo = conteudo.replaceAll("@query_params@", queryParams.toString());
        // The generated source is only displayed here; this method neither returns nor saves it.
        DialogsHelper.showBigInfo(conteudo);
    }

    //propriedades
    private StringBuilder getFields(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("    ");
                sb.append("private ");
                // The same IN test appears again below to close the generic bracket, so both
                // checks must stay in step.
                if (ToolMethods.isEquals(dadoAdicionalBI.getUsarCondicaoIn(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    sb.append("List<");
                }
                sb.append(this.getClasseParametro(dadoAdicionalBI.getClasseParametro()));
                if (ToolMethods.isEquals(dadoAdicionalBI.getUsarCondicaoIn(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    sb.append(">");
                }
                sb.append(" ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(";\n");
                sb.append(this.getFields(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    //Validações

    private StringBuilder getFieldsValidation(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append("validDefMsg( ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(",getDialogMsg(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\"));\n");
                if (!dadoAdicionalBI.getDadoAdicionalBIFilhos().isEmpty()) {
                    sb.append("        ");
                    sb.append("if (isEquals(" + dadoAdicionalBI.getChaveParametro() + ", EnumConstantsMentorSimNao.SIM.getValue())) {\n");
                }
                sb.append(this.getFieldsValidation(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
                if (!dadoAdicionalBI.getDadoAdicionalBIFilhos().isEmpty()) {
                    sb.append("        ");
                    sb.append("}\n");
                }
            }
        }
        return sb;
    }

    /**
     * Produces lines such as "        idEmpresa = getParamAsLong("idEmpresa");", using the key
     * both as the target field and as the parameter name.
     */
    private StringBuilder getFieldsValue(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(" = ");
                sb.append(this.getFieldValueMethod(dadoAdicionalBI));
                sb.append("(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\");\n");
                sb.append(this.getFieldsValue(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * Produces lines such as "        q.setLong("idEmpresa",idEmpresa);", binding the field to the
     * query parameter of the same name.
     */
    private StringBuilder getQueryParams(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append("q.");
                sb.append(this.getQuerySet(dadoAdicionalBI));
                sb.append("(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\",");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(");\n");
                sb.append(this.getQueryParams(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * The IN flag is checked first, so a list read wins over any class. Class names are then
     * compared case-insensitively to canonical names, and any unmatched class, String included,
     * falls back to getParamAsString. Callers only pass entries whose class is non-null.
     */
    private String getFieldValueMethod(DadoAdicionalBI dadoAdicionalBI) {
        if (ToolMethods.isEquals(dadoAdicionalBI.getUsarCondicaoIn(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            return "getParamAsList";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Date.class.getCanonicalName())) {
            return "getParamAsDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
            return "getParamAsSQLDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Short.class.getCanonicalName())) {
            return "getParamAsShort";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Integer.class.getCanonicalName())) {
            return "getParamAsInt";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Long.class.getCanonicalName())) {
            return "getParamAsLong";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Float.class.getCanonicalName())) {
            return "getParamAsFloat";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Double.class.getCanonicalName())) {
            return "getParamAsDouble";
        } else {
            return "getParamAsString";
        }
    }

    /**
     * Turns a fully qualified name into its simple name, so "java.lang.Long" becomes "Long".
     */
    private String getClasseParametro(String classeParametro) {
        try {
            Class clazz = Class.forName(classeParametro);
            return clazz.getSimpleName();
        } catch (ClassNotFoundException ex) {
            // An unresolvable name is logged and returned unchanged, so the declaration keeps the
            // raw text instead of failing.
            Logger.getLogger(AuxGerarTemplateBICode.class.getName()).log(Level.SEVERE, null, ex);
            return classeParametro;
        }
    }

    /**
     * Follows the same order of checks as getFieldValueMethod. Both java.util.Date and
     * java.sql.Date map to setDate, and unmatched classes map to setString.
     */
    private String getQuerySet(DadoAdicionalBI dadoAdicionalBI) {
        if (ToolMethods.isEquals(dadoAdicionalBI.getUsarCondicaoIn(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            return "setParameterList";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Date.class.getCanonicalName())) {
            return "setDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
            return "setDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Short.class.getCanonicalName())) {
            return "setShort";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Integer.class.getCanonicalName())) {
            return "setInteger";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Long.class.getCanonicalName())) {
            return "setLong";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Float.class.getCanonicalName())) {
            return "setFloat";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Double.class.getCanonicalName())) {
            return "setDouble";
        } else {
            return "setString";
        }
    }
}
