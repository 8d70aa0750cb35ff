/*
 * Reads and rebuilds fiscal book data for tax reports. listagemImpostosRetidos reads filter values
 * from a CoreRequestContext. An entSai of 0 goes to a native query over fiscal book rows tied to
 * own notes, and any other value goes to a UNION of third-party notes and own notes. Both return
 * one map per grouped note and CFOP row, keyed by column alias and holding per-tax sums.
 * regerarLivrosFiscaisNotas loads own or third-party notes in a date and number range,
 * recalculates their totals, replaces each note's fiscal book entries with a fresh summary and
 * saves the note through the inherited update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO for the LivroFiscal entity. It adds report queries, a regeneration routine and an
 * observation loader to the inherited persistence methods, each working on the session that
 * CoreBdUtil hands out.
 */
public
class LivroFiscalDAO extends BaseDAO {

    /**
     * Entity class this DAO handles, reported to BaseDAO through this override.
     */
    @Override
    public Class getVOClass() {
        return LivroFiscal.class;
    }

    /**
     * Entry point of the tax report. Whichever branch runs, the result is a list of alias-keyed
     * maps, one per grouped row, already sorted by the caller's ordenacao clause.
     */
    public List listagemImpostosRetidos(CoreRequestContext requestContext) {
        // The attribute is unboxed in the comparison below, so a request without entSai throws
        // NullPointerException; only 0 selects the own-notes query and every other value, such as
        // 1 or 2, selects the entries query.
        Integer entSai = (Integer) requestContext.getAttribute("entSai");
        if (entSai == 0) {//saida
            return getDadosNotaProprias(requestContext);
        } else {//entrada
            return getDadosEntradas(requestContext);
        }
    }

    /**
     * Builds one native SQL text as an outer select over a UNION of two grouped selects: own notes
     * and third-party notes. It binds the parameters both parts share and returns the rows as
     * maps. Both inner selects must keep the same column count and order, because the outer select
     * reads them by alias and UNION pairs columns by position.
     */
    private List getDadosEntradas(CoreRequestContext requestContext) {
        Session s = null;
        Query q = null;
        // filtrarData is used twice. In Java it decides whether the third-party date condition is
        // appended at all. As a bound SQL parameter it switches the own-notes date condition on or
        // off.
        Integer filtrarData = (Integer) requestContext.getAttribute("filtrarData");
        Date dataInicial = (Date) requestContext.getAttribute("dataInicial");
        Date dataFinal = (Date) requestContext.getAttribute("dataFinal");
        Integer imposto = (Integer) requestContext.getAttribute("imposto");
        String orderby = (String) requestContext.getAttribute("ordenacao");
        Integer empresa = (Integer) requestContext.getAttribute("empresa");
        Integer tipoData = (Integer) requestContext.getAttribute("tipoData");
        // The three model attributes feed setShort and setLong, which take primitives, so each
        // must be present in the request even when the model filter is off.
        Short filtrarModeloDocFiscal = (Short) requestContext.getAttribute("filtrarModeloDocumentoFiscal");
        Long modeloDocFiscalInicial = (Long) requestContext.getAttribute("modeloDocumentoFiscalInicial");
        Long modeloDocFiscalFinal = (Long) requestContext.getAttribute("modeloDocumentoFiscalFinal");
        String defaultQuery = "";
        String queryEntradas = "";
        String groupByEntradas = "";
        String queryFaturamentoEntradas = "";
        String groupByFaturamentoEntradas = "";
        // Third-party part of the union. The date column chosen next is aliased data_entrada_saida
        // either way, so the outer select and the ordering see one name.
        queryEntradas = " SELECT  cf.codigo                   AS CODIGO,  pc.reduzida                 AS REDUZIDA,  nt.serie                    AS serie,  nt.data_emissao             as data_emissao,  p.nome                      as PESSOA,  nt.numero_nota              as NUMERO_NOTA, ";
        // tipoData picks competence date or entry/exit date. The same test is repeated for the
        // date filter and for the GROUP BY, and all three must agree, because a non-aggregated
        // column missing from GROUP BY makes the SQL invalid.
        if ((tipoData != null) && (!tipoData.equals(0))) {
            queryEntradas += " nt.data_competencia      as data_entrada_saida, ";
        } else {
            queryEntradas += " nt.data_entrada_saida     as data_entrada_saida, ";
        }
        // Per-item tax values are summed per note, while val.valor_total is a single note total
        // and is therefore grouped on. The account plan joins through g.id_pc_passivo here, while
        // the own-notes part uses g.id_pc_ativo. Only when imposto is 8 is the item ISS_RETIDO
        // condition added, and its parameter is bound later under the same test.
        queryEntradas += " m.descricao                 as descricao,  P.id_PESSOA                 as ID_PESSOA,  c.cnpj                      as cnpj,  sum(item.vr_iss)            as valor_iss,  sum(item.vr_icms)           as valor_icms,  sum(item.vr_icms_sem_aprov) as VALOR_ICMS_SEM_APROV,  sum(item.vr_ipi_industria)  as VALOR_IPI_INDUSTRIA,  val.valor_total             as valor_total,  sum(item.vr_ipi_comercio)   as VALOR_IPI_COMERCIO,  sum(item.vr_ipi_observacao) as VALOR_IPI_OBSERVACAO,  sum(item.valor_sest_senat)  as VALOR_SEST_SENAT,  sum(item.vr_irrf)           as VALOR_IRRF,  sum(item.vr_cofins + item.vr_cofins_st) as VALOR_COFINS,  sum(item.vr_lei_10833)      as VALOR_LEI_10833,  sum(item.vr_pis + item.vr_pis_st) as VALOR_PIS,  sum(item.vr_outros)         as VALOR_OUTROS,  sum(item.vr_inss)           as VALOR_INSS,  sum(item.vr_cont_soc)       as VALOR_CONT_SOCIAL,  sum(item.vr_dif_aliquota)   as VALOR_DIF_ALIQUOTA,  sum(item.vr_funrural)       as VALOR_FUNRURAL, sum(ITEM.vr_icmsst_dest)    as VALOR_ICMS_PART_DEST  FROM  nota_terceiros nt  inner join valores_nf_tc           val on (val.id_nota_terceiros       = nt.id_nota_terceiros)  inner join unidade_fat_forn        uff on (uff.id_unidade_fat_forn     = nt.id_unidade_fat_forn)  inner join fornecedor                f on (f.id_fornecedor             = uff.id_fornecedor)  inner join pessoa                    p on (p.id_pessoa                 = f.id_pessoa)  inner join complemento               c on (c.id_complemento            = p.id_complemento)  inner join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal      = nt.id_modelo_doc_fiscal) left  join geracao_conta_pessoa       g on (g.id_pessoa                = p.id_pessoa) left  join PLANO_CONTA              pc on (pc.id_plano_conta           = g.id_pc_passivo ) inner join item_nota_terceiros       i on (i.id_nota_terceiros         = nt.id_nota_terceiros) inner join item_nota_livro_fiscal item on (item.id_item_nota_terceiros = i.id_item_nota_terceiros)  inner join cfop                     cf on (cf.id_cfop                  = item.id_cfop)  where nt.id_empresa = :empresa  AND ( :P_FILTRAR_MOD_DOC_FISCAL <> 1 OR m.ID_MODELO_DOC_FISCAL BETWEEN :P_ID_MOD_DOC_FISCAL_INICAL AND :P_ID_MOD_DOC_FISCAL_FINAL ) " + (ToolMethods.isEquals(imposto, 8) ? " AND (i.ISS_RETIDO = :P_TIPO_ISS_RETIDO) " : " ");
        // Unlike the own-notes part, this date condition is added as text only when filtrarData is
        // 1. The dates are still bound afterwards because the own-notes part always references
        // them.
        if ((filtrarData != null) && (filtrarData.equals(1))) {
            if ((tipoData != null) && (!tipoData.equals(0))) {
                queryEntradas += "and nt.DATA_COMPETENCIA BETWEEN :dataInicial AND :dataFinal ";
            } else {
                queryEntradas += "and nt.data_entrada_saida BETWEEN :dataInicial AND :dataFinal ";
            }
        }
        // GROUP BY lists every non-aggregated selected column so that each note and CFOP pair
        // yields one row.
        groupByEntradas = " group by  cf.codigo,  nt.numero_nota,  pc.reduzida,  p.nome, ";
        if ((tipoData != null) && (!tipoData.equals(0))) {
            groupByEntradas += " nt.data_competencia, ";
        } else {
            groupByEntradas += " nt.data_entrada_saida,";
        }
        groupByEntradas += " m.descricao,  p.id_pessoa,  c.cnpj,  nt.serie,  nt.data_emissao,  val.valor_total ";
        // imposto is unboxed here, so it must be present. Each code from 0 to 16 adds a HAVING
        // that keeps only groups whose sum for that tax is above zero. For example, 10 keeps a
        // note with COFINS 0 and COFINS ST 5, since 0 + 5 > 0. Any code outside 0 to 16 adds no
        // HAVING, and notes come back regardless of tax.
        switch (imposto) {
            case 0:
                groupByEntradas += " having sum(item.vr_icms) > 0 ";
                break;
            case 1:
                groupByEntradas += " having sum(item.vr_icms_sem_aprov) > 0 ";
                break;
            case 2:
                groupByEntradas += " having sum(item.vr_dif_aliquota) > 0 ";
                break;
            case 3:
                groupByEntradas += " having sum(item.vr_ipi_industria) > 0 ";
                break;
            case 4:
                groupByEntradas += " having sum(item.vr_ipi_comercio) > 0 ";
                break;
            case 5:
                groupByEntradas += " having sum(item.vr_ipi_observacao) > 0 ";
                break;
            case 6:
                groupByEntradas += " having sum(item.valor_sest_senat) > 0 ";
                break;
            case 7:
                groupByEntradas += " having sum(item.vr_irrf) > 0 ";
                break;
            case 8:
                groupByEntradas += " having sum(item.vr_iss) > 0 ";
                break;
            case 9:
                groupByEntradas += " having sum(item.vr_inss) > 0 ";
                break;
            case 10:
                groupByEntradas += " having sum(item.vr_cofins + item.vr_cofins_st) > 0 ";
                break;
            case 11:
                groupByEntradas += " having sum(item.vr_lei_10833) > 0 ";
                break;
            case 12:
                groupByEntradas += " having sum(item.vr_outros) > 0 ";
                break;
            case 13:
                groupByEntradas += " having sum(item.vr_funrural) > 0 ";
                break;
            case 14:
                groupByEntradas += " having sum(item.vr_pis + item.vr_pis_st) > 0 ";
                break;
            case 15:
                groupByEntradas += " having sum(item.vr_cont_soc) > 0 ";
                break;
            case 16:
                groupByEntradas += " having sum(ITEM.vr_icmsst_dest) > 0 ";
                break;
        }
        queryEntradas += groupByEntradas;
        // Own-notes part of the union. It has no tipoData choice: it always reports
        // np.data_entrada_saida. It restricts to operation natures with ENTRADA_SAIDA = 2 and to
        // the statuses bound as autorizado. The date condition is guarded inside SQL by
        // :filtrarData, so when the value is not 1 the OR makes it true for every row.
        queryFaturamentoEntradas = " SELECT     cf.codigo                   AS CODIGO,     pc.reduzida                 AS REDUZIDA,     np.serie                    as serie,     np.data_emissao             as data_emissao,     p.nome                      as PESSOA,     np.numero_nota              as NUMERO_NOTA,     np.data_entrada_saida       as data_entrada_saida,     m.descricao                 as descricao,     P.ID_PESSOA                 as ID_PESSOA,     c.cnpj                      as cnpj,     sum(item.vr_iss)            as valor_iss,     sum(item.vr_icms)           as valor_icms,     sum(item.vr_icms_sem_aprov) as VALOR_ICMS_SEM_APROV,     sum(item.vr_ipi_industria)  as VALOR_IPI_INDUSTRIA,     val.valor_total             as valor_total,     sum(item.vr_ipi_comercio)   as VALOR_IPI_COMERCIO,     sum(item.vr_ipi_observacao) as VALOR_IPI_OBSERVACAO,     sum(item.valor_sest_senat)  as VALOR_SEST_SENAT,     sum(item.vr_irrf)           as VALOR_IRRF,     sum(item.vr_cofins + item.vr_cofins_st)as VALOR_COFINS,     sum(item.vr_lei_10833)      as VALOR_LEI_10833,     sum(item.vr_pis + item.vr_pis_st) as VALOR_PIS,     sum(item.vr_outros)         as VALOR_OUTROS,     sum(item.vr_inss)           as VALOR_INSS,     sum(item.vr_cont_soc)       as VALOR_CONT_SOCIAL,     sum(item.vr_dif_aliquota)   as VALOR_DIF_ALIQUOTA,     sum(item.vr_funrural)       as VALOR_FUNRURAL,     sum(ITEM.vr_icmsst_dest)    as VALOR_ICMS_PART_DEST         FROM  NOTA_PROPRIA            np  inner join NATUREZA_OPERACAO        na on (na.ID_NATUREZA_OPERACAO          = np.ID_NATUREZA_OPERACAO)  inner join valores_nf_pr           val on (val.ID_NOTA_FISCAL_PROPRIA       = np.ID_NOTA_PROPRIA)  inner join UNIDADE_FAT_CLIENTE     ufc on (ufc.ID_UNIDADE_FAT_CLIENTE       = np.ID_UNIDADE_FAT_CLIENTE)  inner join cliente                  cl on (cl.ID_CLIENTE                    = ufc.ID_CLIENTE)  inner join pessoa                    p on (p.id_pessoa                      = cl.id_pessoa)  inner join complemento               c on (c.id_complemento                 = p.id_complemento)  inner join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal           = np.id_modelo_doc_fiscal)  left  join geracao_conta_pessoa      g on (g.id_pessoa                      = p.id_pessoa) left  join PLANO_CONTA              pc on (pc.id_plano_conta                = g.id_pc_ativo )  inner join ITEM_NOTA_PROPRIA         i on (i.ID_NOTA_FISCAL_PROPRIA         = np.ID_NOTA_PROPRIA)  inner join item_nota_livro_fiscal item on (item.ID_ITEM_NOTA_FISCAL_PROPRIA = i.ID_ITEM_NOTA_PROPRIA)  inner join cfop                     cf on (cf.id_cfop                       = item.id_cfop)  where      (:filtrarData   <> 1 or NP.data_entrada_saida BETWEEN :dataInicial AND :dataFinal)  and np.id_empresa    = :empresa  and na.ENTRADA_SAIDA = 2  and np.status IN(:autorizado) AND ( :P_FILTRAR_MOD_DOC_FISCAL <> 1 OR m.ID_MODELO_DOC_FISCAL BETWEEN :P_ID_MOD_DOC_FISCAL_INICAL AND :P_ID_MOD_DOC_FISCAL_FINAL ) ";
        // Mirrors the grouping of the third-party part with np columns. It has no competence-date
        // option because the select above never uses one.
        groupByFaturamentoEntradas = " group by  cf.codigo,  np.numero_nota,  pc.reduzida,  p.nome,  np.data_entrada_saida,  m.descricao,  p.id_pessoa,  c.cnpj,  np.serie,  np.data_emissao,  val.valor_total ";
        // Same tax-code mapping as the third-party switch. Both must stay in step, or one side of
        // the UNION would filter on a different tax than the other.
        switch (imposto) {
            case 0:
                groupByFaturamentoEntradas += " having sum(item.vr_icms) > 0 ";
                break;
            case 1:
                groupByFaturamentoEntradas += " having  sum(item.vr_icms_sem_aprov) > 0";
                break;
            case 2:
                groupByFaturamentoEntradas += " having sum(item.vr_dif_aliquota) > 0 ";
                break;
            case 3:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_industria) > 0 ";
                break;
            case 4:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_comercio) > 0 ";
                break;
            case 5:
                groupByFaturamentoEntradas += " having sum(item.vr_ipi_observacao) > 0 ";
                break;
            case 6:
                groupByFaturamentoEntradas += " having sum(item.valor_sest_senat) > 0 ";
                break;
            case 7:
                groupByFaturamentoEntradas += " having sum(item.vr_irrf) > 0 ";
                break;
            case 8:
                groupByFaturamentoEntradas += " having sum(item.vr_iss) > 0 ";
                break;
            case 9:
                groupByFaturamentoEntradas += " having sum(item.vr_inss) > 0 ";
                break;
            case 10:
                groupByFaturamentoEntradas += " having sum(item.vr_cofins + item.vr_cofins_st) > 0 ";
                break;
            case 11:
                groupByFaturamentoEntradas += " having sum(item.vr_lei_10833) > 0 ";
                break;
            case 12:
                groupByFaturamentoEntradas += " having sum(item.vr_outros) > 0 ";
                break;
            case 13:
                groupByFaturamentoEntradas += " having sum(item.vr_funrural) > 0 ";
                break;
            case 14:
                groupByFaturamentoEntradas += " having sum(item.vr_pis + item.vr_pis_st) > 0 ";
                break;
            case 15:
                groupByFaturamentoEntradas += " having sum(item.vr_cont_soc) > 0 ";
                break;
            case 16:
                groupByFaturamentoEntradas += " having sum(ITEM.vr_icmsst_dest) > 0 ";
                break;
        }
        queryFaturamentoEntradas += groupByFaturamentoEntradas;
        // UNION, unlike UNION ALL, drops rows that are identical across or within the two parts.
        // ordenacao is appended verbatim after the closing parenthesis, so it must be empty or a
        // complete ORDER BY clause starting with a space; a null would add the text null to the
        // SQL.
        defaultQuery = " SELECT  CODIGO,   REDUZIDA,   SERIE,   data_emissao,  PESSOA,  NUMERO_NOTA,  data_entrada_saida,  descricao,  ID_PESSOA,  cnpj,  valor_iss,  valor_icms,  VALOR_ICMS_SEM_APROV,  VALOR_IPI_INDUSTRIA,  valor_total,  VALOR_IPI_COMERCIO,  VALOR_IPI_OBSERVACAO,  VALOR_SEST_SENAT,  VALOR_IRRF,  VALOR_COFINS,  VALOR_LEI_10833,  VALOR_PIS,  VALOR_OUTROS,  VALOR_INSS,  VALOR_CONT_SOCIAL,  VALOR_DIF_ALIQUOTA,  VALOR_FUNRURAL,  VALOR_ICMS_PART_DEST  FROM  ( " + queryFaturamentoEntradas + " UNION " + queryEntradas + " ) " + orderby;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createSQLQuery(defaultQuery);
        // Turns each result row into a Map from column alias to value, which is the shape both
        // report methods return.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // setInteger, setShort and setLong take primitives, so a missing filtrarData, empresa or
        // model attribute throws NullPointerException on unboxing before the query runs.
        q.setInteger("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("empresa", empresa);
        // The model condition reads :P_FILTRAR_MOD_DOC_FISCAL <> 1 OR id BETWEEN range. With a
        // filter of 1 and a range of 2 to 5, only models with ids 2 through 5 pass. With any other
        // filter value, the range is bound but ignored.
        q.setShort("P_FILTRAR_MOD_DOC_FISCAL", filtrarModeloDocFiscal);
        q.setLong("P_ID_MOD_DOC_FISCAL_INICAL", modeloDocFiscalInicial);
        q.setLong("P_ID_MOD_DOC_FISCAL_FINAL", modeloDocFiscalFinal);
        // This must use the same imposto = 8 test that added the ISS_RETIDO condition, because the
        // parameter only exists in the SQL text in that case.
        if (ToolMethods.isEquals(imposto, 8)) {
            q.setShort("P_TIPO_ISS_RETIDO", (short) 1);
        }
        // The status list comes from EnumConstNFeStatus and feeds the IN(:autorizado) condition,
        // which only the own-notes part contains.
        q.setParameter("autorizado", EnumConstNFeStatus.getStatusAutorizadaShort());
        return q.list();
    }

    /**
     * Outgoing report built from livro_fiscal rows with ENTRADA_SAIDA_NATUREZA_OP = 1 and
     * cancelado = 0, joined to their own notes and items. It reads the same filter attributes as
     * the entries query except tipoData.
     */
    private List getDadosNotaProprias(CoreRequestContext requestContext) {
        Session s = null;
        Query q = null;
        Integer filtrarData = (Integer) requestContext.getAttribute("filtrarData");
        Date dataInicial = (Date) requestContext.getAttribute("dataInicial");
        Date dataFinal = (Date) requestContext.getAttribute("dataFinal");
        Integer imposto = (Integer) requestContext.getAttribute("imposto");
        String ordenacao = (String) requestContext.getAttribute("ordenacao");
        Short filtrarModeloDocFiscal = (Short) requestContext.getAttribute("filtrarModeloDocumentoFiscal");
        Long modeloDocFiscalInicial = (Long) requestContext.getAttribute("modeloDocumentoFiscalInicial");
        Long modeloDocFiscalFinal = (Long) requestContext.getAttribute("modeloDocumentoFiscalFinal");
        Integer empresa = (Integer) requestContext.getAttribute("empresa");
        String whereClause = "";
        String orderby = "";
        String defaultQuery = "";
        String groupBy = "";
        // data_emissao is taken from l.data_livro, while the date filter tests nt.data_emissao, so
        // the reported date and the filtered date can differ. The note is left-joined, but the
        // inner joins to valores_nf_pr and the items that follow keep only book rows with a linked
        // own note that has items. The CFOP comes from the book row, not from the item.
        defaultQuery = " SELECT  pc.reduzida                 AS REDUZIDA,  nt.serie                    as serie,  l.data_livro                AS data_emissao,  c.cnpj                      as cnpj, cf.codigo                   as CODIGO,  p.nome                      as PESSOA ,  nt.numero_nota              as NUMERO_NOTA,  nt.data_entrada_saida       as data_entrada_saida,  m.descricao                 as descricao,  P.id_PESSOA                 as ID_PESSOA,  r.contador_crz              as contador_crz,  val.valor_total as valor_total,  sum(item.vr_icms) as valor_icms,  sum(item.vr_ipi_comercio) as valor_ipi_comercio,  sum(item.valor_sest_senat) as valor_sest_senat,  sum(item.vr_dif_aliquota) as valor_dif_aliquota,  sum(item.vr_irrf) as valor_irrf,  sum(item.vr_iss) as valor_iss,  sum(item.vr_inss) as valor_inss,  sum(item.vr_lei_10833) as valor_lei_10833,  sum(item.vr_outros) as valor_outros,  sum(item.vr_funrural) as valor_funrural,  sum(item.vr_ipi_observacao) as valor_ipi_observacao,  sum(item.vr_ipi_industria) as valor_ipi_industria,  sum(item.vr_icms_sem_aprov) as valor_icms_sem_aprov,  sum(item.vr_cofins + item.vr_cofins_st) as valor_cofins,  sum(item.vr_pis + item.vr_pis_st) as valor_pis,  sum(item.vr_cont_soc) as VALOR_CONT_SOCIAL,  sum(item.vr_icmsst_dest) as VALOR_ICMS_PART_DEST  FROM livro_fiscal l  left join PLANO_CONTA              pc on (pc.id_plano_conta          = l.id_plano_conta)  left JOIN NOTA_PROPRIA_LV_FISCAL   nl on (nl.id_livro_fiscal         = l.id_livro_fiscal)  left join nota_propria             nt on (nt.id_nota_propria         = nl.ID_NOTA_PROPRIA)  inner join valores_nf_pr val on (val.ID_NOTA_FISCAL_PROPRIA       = nt.ID_NOTA_PROPRIA)  inner join ITEM_NOTA_PROPRIA inp on (inp.id_nota_fiscal_propria = nt.id_nota_propria)  inner join item_nota_livro_fiscal item on (item.ID_ITEM_NOTA_FISCAL_PROPRIA = inp.ID_ITEM_NOTA_PROPRIA)  left join unidade_fat_cliente     uff on (uff.id_unidade_fat_cliente = nt.id_unidade_fat_cliente)  left join cliente                   f on (f.id_cliente               = uff.id_cliente)  left join pessoa                    p on (p.id_pessoa                = f.id_pessoa)  left join complemento               c on (c.id_complemento           = p.id_complemento)  left join cfop                     cf on (cf.id_cfop                 = l.id_cfop)  left join modelo_doc_fiscal         m on (m.id_modelo_doc_fiscal     = nt.id_modelo_doc_fiscal)  left join reducao_z_livros_fiscais rl on l.id_livro_fiscal           = rl.id_livro_fiscal  left join reducao_z                 r on r.id_reducao_z              = rl.id_reducao_z  WHERE l.ENTRADA_SAIDA_NATUREZA_OP = 1 and l.cancelado = 0  and (:filtrarData != 1 or nt.data_emissao BETWEEN :dataInicial AND :dataFinal)  and l.id_empresa=:empresa  AND ( :P_FILTRAR_MOD_DOC_FISCAL <> 1 OR m.ID_MODELO_DOC_FISCAL BETWEEN :P_ID_MOD_DOC_FISCAL_INICAL AND :P_ID_MOD_DOC_FISCAL_FINAL ) " + (ToolMethods.isEquals(imposto, 8) ? " AND (inp.ISS_RETIDO = :P_TIPO_ISS_RETIDO) " : " ");
        // Groups on every non-aggregated column, including r.contador_crz from the reduction Z
        // join, so one note can yield several rows when it maps to several CFOPs or reduction Z
        // records.
        groupBy = " group by  nt.numero_nota, pc.reduzida, p.nome,  nt.data_entrada_saida,  m.descricao, P.id_PESSOA, c.cnpj, cf.codigo, nt.serie, l.data_livro,  r.contador_crz, val.valor_total";
        // Same tax-code mapping as the entries query, written in lower case for vr_icmsst_dest.
        // Codes outside 0 to 16 add no HAVING clause.
        switch (imposto) {
            case 0:
                groupBy += " having sum(item.vr_icms) > 0 ";
                break;
            case 1:
                groupBy += " having sum(item.vr_icms_sem_aprov) >0 ";
                break;
            case 2:
                groupBy += " having sum(item.vr_dif_aliquota) > 0 ";
                break;
            case 3:
                groupBy += " having sum(item.vr_ipi_industria) > 0 ";
                break;
            case 4:
                groupBy += " having sum(item.vr_ipi_comercio) > 0 ";
                break;
            case 5:
                groupBy += " having sum(item.vr_ipi_observacao) > 0 ";
                break;
            case 6:
                groupBy += " having sum(item.valor_sest_senat) > 0 ";
                break;
            case 7:
                groupBy += " having sum(item.vr_irrf) > 0 ";
                break;
            case 8:
                groupBy += " having sum(item.vr_iss) > 0 ";
                break;
            case 9:
                groupBy += " having sum(item.vr_inss) > 0 ";
                break;
            case 10:
                groupBy += " having sum(item.vr_cofins + item.vr_cofins_st) > 0 ";
                break;
            case 11:
                groupBy += " having sum(item.vr_lei_10833) > 0 ";
                break;
            case 12:
                groupBy += " having sum(item.vr_outros) > 0 ";
                break;
            case 13:
                groupBy += " having sum(item.vr_funrural) > 0 ";
                break;
            case 14:
                groupBy += " having sum(item.vr_pis + item.vr_pis_st) > 0 ";
                break;
            case 15:
                groupBy += " having sum(item.vr_cont_soc) > 0 ";
                break;
            case 16:
                groupBy += " having sum(item.vr_icmsst_dest) > 0 ";
                break;
        }

        // As in the entries query, the ordering text is appended as-is and must be empty or a full
        // ORDER BY clause with a leading space.
        orderby = ordenacao;
        s = CoreBdUtil.getInstance().getSession();
        // The clauses must be appended in this order: WHERE (already in defaultQuery), then GROUP
        // BY with HAVING, then ORDER BY. whereClause stays empty, so this step adds nothing.
        defaultQuery += whereClause;
        defaultQuery += groupBy;
        defaultQuery += orderby;
        q = s.createSQLQuery(defaultQuery);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Every named parameter in the text is bound here. P_TIPO_ISS_RETIDO is the only
        // conditional one, because it appears only when imposto is 8.
        q.setInteger("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setInteger("empresa", empresa);
        q.setShort("P_FILTRAR_MOD_DOC_FISCAL", filtrarModeloDocFiscal);
        q.setLong("P_ID_MOD_DOC_FISCAL_INICAL", modeloDocFiscalInicial);
        q.setLong("P_ID_MOD_DOC_FISCAL_FINAL", modeloDocFiscalFinal);
        if (ToolMethods.isEquals(imposto, 8)) {
            q.setShort("P_TIPO_ISS_RETIDO", (short) 1);
        }
        return q.list();
    }

    /**
     * Rebuilds fiscal book entries for notes of one company whose number lies in the inclusive
     * range and whose date lies between dataIn and dataFim. A tipoNota of 0 processes own notes
     * and any other value processes third-party notes. tipoNota, numeroInicial and numeroFinal are
     * unboxed, so none may be null. Each note is saved through update, so a failure partway leaves
     * earlier notes already rewritten.
     */
    public
    void regerarLivrosFiscaisNotas(Date dataIn, Date dataFim, Integer tipoNota, Integer numeroInicial, Integer numeroFinal, Empresa empresa) throws ExceptionDatabase, ExceptionAvaliadorExpressoes {
        Session s = null;
        Query q = null;
        if (tipoNota.intValue() == 0) { // Notas próprias
            List notasProprias = new ArrayList();
            // Own notes are matched on emission date and limited to authorized statuses, ordered
            // by identifier so they are processed in a stable order.
            String query = "select distinct n from NotaFiscalPropria n " + " where n.dataEmissaoNota between :dataIn and :dataFim and n.numeroNota between :numeroInicial and :numeroFinal and n.empresa = :empresa and n.status IN(:autorizado) order by n.identificador";
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery(query);
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
            q.setInteger("numeroInicial", numeroInicial.intValue());
            q.setInteger("numeroFinal", numeroFinal.intValue());
            q.setEntity("empresa", empresa);
            // Binds the status values from EnumConstNFeStatus to the IN list.
            q.setParameter("autorizado", EnumConstNFeStatus.getStatusAutorizadaShort());
            notasProprias = q.list();
            for (Object o : notasProprias) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                System.out.println("\n NR Nota: " + n.getNumeroNota().toString());
                System.out.println("ID Nota: " + n.getIdentificador() + "\n");
                // Progress text for the waiting screen. The count shown is the size of the whole
                // result list, the same on every pass, followed by the current note number and its
                // formatted emission date.
                ThreadExecuteWithWait.setMessage("Nr notas processadas:" + notasProprias.size() + "...atualizando livro para a nota nr " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEmissaoNota()));
                // Totals are recalculated on the note before its book summary is built, so the
                // summary is produced from the note's refreshed state.
                CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(n);
                // The current book list is passed in before it is cleared below, so the summary
                // can use the existing entries; calling clear first would hand it an empty list.
                List livros = CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), n.getLivrosFiscais(), n.getModeloDocFiscal(), n.getSituacaoDocumento());
                // The entries are replaced inside the note's own collection object instead of
                // assigning a new list, and update then saves the note with the new entries.
                n.getLivrosFiscais().clear();
                n.getLivrosFiscais().addAll(livros);
                update(n);
            }
        } else {
            List notasTerceiros = new ArrayList();
            // Third-party notes are matched on entry date, with no status filter. The inner join
            // to items drops notes that have no items, and distinct keeps a note with several
            // items from being processed more than once.
            String query = "select distinct n from NotaFiscalTerceiros n inner join n.itemNotaTerceiros i " + " where n.dataEntrada between :dataIn and :dataFim and n.numeroNota between :numeroInicial and :numeroFinal and n.empresa = :empresa " + " order by n.identificador";
            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery(query);
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
            q.setInteger("numeroInicial", numeroInicial.intValue());
            q.setInteger("numeroFinal", numeroFinal.intValue());
            q.setEntity("empresa", empresa);
            notasTerceiros = q.list();
            for (Object o : notasTerceiros) {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                // Same progress message as the own-notes branch, using the note's entry date.
                ThreadExecuteWithWait.setMessage("Nr notas processadas: " + notasTerceiros.size() + "... atualizando livro para a nota nr " + n.getNumeroNota() + " de " + DateUtil.dateToStr(n.getDataEntrada()));
                // Third-party totals are computed from the note's values object, its items and its
                // freight records.
                CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(n.getValoresNfTerceiros(), n.getItemNotaTerceiros(), n.getNotaTerceirosFreteCtrc());
                // The third-party summary also takes the service location state and city. Like the
                // own-notes branch, it receives the existing book list before that list is
                // cleared.
                List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(n.getItemNotaTerceiros(), n.getLivrosFiscais(), n.getModeloDocFiscal(), n.getSituacaoDocumento(), n.getUfPrestacao(), n.getCidadePrestacao());
                // Replaces the entries in place and saves the note, as in the own-notes branch.
                n.getLivrosFiscais().clear();
                n.getLivrosFiscais().addAll(livros);
                update(n);
            }
        }
    }

    /**
     * Attaches observations to report rows. For each map in aux, it runs one query by the map's
     * ID_LIVRO value and stores the resulting list of alias-keyed maps under the observacoes key.
     * Each element must be a HashMap whose ID_LIVRO is an Integer; otherwise the casts fail. A
     * null ID_LIVRO throws on unboxing.
     */
    private 
    void getObservacoes(List aux) {
        for (Object o : aux) {
            HashMap m = (HashMap) o;
            Session s = CoreBdUtil.getInstance().getSession();
            // One query runs per row, so the cost grows with the size of aux.
            SQLQuery q = s.createSQLQuery("select o.conteudo " + " from observacao_lv_fiscal o where o.id_livro_fiscal = :id_livro");
            q.setInteger("id_livro", (Integer) m.get("ID_LIVRO"));
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            // The map passed in is modified in place, so callers see the new key on the same
            // objects they supplied.
            m.put("observacoes", q.list());
        }
    }
}
