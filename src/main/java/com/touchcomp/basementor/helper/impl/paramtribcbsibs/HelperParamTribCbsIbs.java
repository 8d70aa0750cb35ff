/*
 * Checks each criterion of one CBS/IBS setting against the data of a document item and reports the
 * outcome as text. Both public methods run the same comparar pass. depurarParamNFe keeps the full
 * report, with a mark for every criterion, while getDivergencias discards the report and keeps
 * only the failing lines. comparar writes through linha, which appends a line to the report and,
 * when a criterion fails, also adds it to the divergence list.
 */
package com.touchcomp.basementor.helper.impl.paramtribcbsibs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

/**
 * Compares a CBS/IBS tax setting with an NF-e item, criterion by criterion, as the setting look-up
 * (ServiceParamTribCbsIbsImpl) does: a criterion the setting leaves empty fits anything.
 */
public class HelperParamTribCbsIbs {

    /**
     * A text that tells, for each criterion, whether the setting fits the document and why not.
     */
    public String depurarParamNFe(ParamTribCbsIbsClass param, Date data, Empresa empresa, UnidadeFatCliente unidadeFatCliente,
            Produto produto, EnumConstModDocFiscal modeloDocFiscal, Cfop cfop) {
        // A null setting returns this message at once; getDivergencias has no such check, so it
        // needs a non-null setting.
        if (param == null) {
            return "Nenhuma parametrização CBS/IBS selecionada.";
        }
        List<String> divergencias = new ArrayList<>();
        StringBuilder sb = new StringBuilder("Parametrização CBS/IBS ").append(param).append("\n\n");
        comparar(param, data, empresa, unidadeFatCliente, produto, modeloDocFiscal, cfop, sb, divergencias);
        // The verdict counts failed criteria only; a CFOP left unchecked with [?] is not counted.
        sb.append("\n").append(divergencias.isEmpty() ? "A parametrização atende ao documento."
                : "A parametrização não atende ao documento (" + divergencias.size() + " critério(s) divergente(s)).");
        return sb.toString();
    }

    /**
     * The criteria in which the setting does not fit the document, separated by "; "; empty when
     * it fits.
     */
    public String getDivergencias(ParamTribCbsIbsClass param, Date data, Empresa empresa, UnidadeFatCliente unidadeFatCliente,
            Produto produto, EnumConstModDocFiscal modeloDocFiscal, Cfop cfop) {
        List<String> divergencias = new ArrayList<>();
        comparar(param, data, empresa, unidadeFatCliente, produto, modeloDocFiscal, cfop, new StringBuilder(), divergencias);
        // Example: failing Empresa and NCM gives "Empresa: ...; NCM: ...", and no failures give an
        // empty string.
        return String.join("; ", divergencias);
    }

    private void comparar(ParamTribCbsIbsClass p, Date data, Empresa empresa, UnidadeFatCliente unidade, Produto produto,
            EnumConstModDocFiscal modeloDocFiscal, Cfop cfop, StringBuilder sb, List<String> divergencias) {
        // Customer category and contributor type come from the billing data of the unit's
        // customer; a missing unit, customer or billing record makes both null, so those criteria
        // fail only if the setting fills them.
        ClienteFaturamento fat = unidade != null && unidade.getCliente() != null ? unidade.getCliente().getFaturamento() : null;
        String dia = data != null ? formatar(data) : null;
        // Dates are compared as yyyyMMdd text, which sorts like the calendar and ignores the time
        // of day; a null document date is never in force, and an empty start or end leaves that
        // side open.
        boolean vigente = dia != null && (p.getDataInicial() == null || formatarOrdem(p.getDataInicial()).compareTo(formatarOrdem(data)) <= 0)
                && (p.getDataFinal() == null || formatarOrdem(p.getDataFinal()).compareTo(formatarOrdem(data)) >= 0);
        linha(sb, divergencias, "Vigência", vigente, "de " + formatar(p.getDataInicial()) + " a " + formatar(p.getDataFinal()), dia);
        criterio(sb, divergencias, "Empresa", p.getEmpresa(), empresa);
        criterio(sb, divergencias, "Categoria CBS/IBS do cliente", p.getCategoriaCbsIbs(), fat != null ? fat.getCategoriaCbsIbs() : null);
        criterio(sb, divergencias, "Tipo de contribuinte CBS/IBS do cliente", p.getTipoContribuinteCbsIbs(),
                fat != null ? fat.getTipoContribuinteCbsIbs() : null);
        criterio(sb, divergencias, "Produto", p.getProduto(), produto);
        criterio(sb, divergencias, "NCM", p.getNcm(), produto != null ? produto.getNcm() : null);
        criterio(sb, divergencias, "NBS", p.getNbs(), null);
        // The setting's model is compared with the model's code, not with the enum constant.
        criterio(sb, divergencias, "Modelo do documento fiscal", p.getModeloDocFiscal(), modeloDocFiscal != null ? modeloDocFiscal.getCodigo() : null);
        if (cfop != null) {
            criterio(sb, divergencias, "CFOP", p.getCfop(), cfop);
        } else {
            // A CFOP not yet known is not compared.
            sb.append("[?] CFOP: parametrização ").append(p.getCfop() == null ? "qualquer" : String.valueOf(p.getCfop()))
                    .append(", documento sem CFOP definida\n");
        }
    }

    private void criterio(StringBuilder sb, List<String> divergencias, String nome, Object doParam, Object doDocumento) {
        // A null value in the setting fits anything; otherwise Objects.equals decides, so a
        // setting with an NCM against a document NCM of null fails.
        linha(sb, divergencias, nome, doParam == null || Objects.equals(doParam, doDocumento), doParam == null ? "qualquer" : String.valueOf(doParam),
                doDocumento != null ? String.valueOf(doDocumento) : null);
    }

    private void linha(StringBuilder sb, List<String> divergencias, String nome, boolean atende, String doParam, String doDocumento) {
        // Example line: "Produto: parametrização qualquer, documento não informado".
        String texto = nome + ": parametrização " + doParam + ", documento " + (doDocumento != null ? doDocumento : "não informado");
        sb.append(atende ? "[OK] " : "[NÃO ATENDE] ").append(texto).append("\n");
        if (!atende) {
            divergencias.add(texto);
        }
    }

    private static String formatar(Date data) {
        // Builds a new SimpleDateFormat on each call; a null date prints "sem data".
        return data != null ? new SimpleDateFormat("dd/MM/yyyy").format(data) : "sem data";
    }

    private static String formatarOrdem(Date data) {
        // Needs a non-null date; comparar calls it only after checking for null.
        return new SimpleDateFormat("yyyyMMdd").format(data);
    }
}
