/*
 * Builds the row data for a report on one agronomic prescription, picked by the id in
 * P_ID_RECEITA. init copies the report parameters into fields, and isValidData passes each field
 * to validDefMsg with its dialog message. processData calls buildData and wraps the rows in a
 * DataResultBI. buildData runs one HQL query that joins the prescription to its company, client,
 * technician and items, giving one row per item, then flags every row except the last.
 */
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class BIReceituarioAgronomico extends BaseBICode {

    /**
     * All four fields stay null until init runs, and both isValidData and buildData read them, so
     * init has to be called before either of them.
     */
    private String P_ORIENTACOES_MANEJO;
    private String P_DESTINACAO_RESIDUOS;
    private String P_LOCAL_ENTREGA_EMBALAGENS;
    private Long P_ID_RECEITA;

    @Override
    public void isValidData(DataParamsBI params) {
        // Each field value goes to validDefMsg together with the dialog message looked up under
        // that parameter's own key.
        validDefMsg(P_ORIENTACOES_MANEJO, getDialogMsg("P_ORIENTACOES_MANEJO"));
        validDefMsg(P_DESTINACAO_RESIDUOS, getDialogMsg("P_DESTINACAO_RESIDUOS"));
        validDefMsg(P_LOCAL_ENTREGA_EMBALAGENS, getDialogMsg("P_LOCAL_ENTREGA_EMBALAGENS"));
        validDefMsg(P_ID_RECEITA, getDialogMsg("P_ID_RECEITA"));
    }

    public void init() {
        // Parameter keys match the field names; P_ID_RECEITA is read as a Long because it is
        // compared with the prescription identifier in the query.
        P_ORIENTACOES_MANEJO = getParamAsString("P_ORIENTACOES_MANEJO");
        P_DESTINACAO_RESIDUOS = getParamAsString("P_DESTINACAO_RESIDUOS");
        P_LOCAL_ENTREGA_EMBALAGENS = getParamAsString("P_LOCAL_ENTREGA_EMBALAGENS");
        P_ID_RECEITA = getParamAsLong("P_ID_RECEITA");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        // The rows are copied into a new LinkedList, so the result holds its own list rather than
        // the one returned by buildData.
        DataResultBI da = new DataResultBI(new LinkedList<>(data));
        return da;
    }

    /**
     * A row appears only when every inner-joined link exists. A missing company address, client
     * complemento or technician drops every row, while an item lacking a culture, pest, product or
     * unit drops only that item's row. The ART, the application site and the own invoice are left
     * joins, so their fields come back null when absent. Each item row repeats the prescription,
     * company, client and technician fields.
     */
    public List<Map> buildData() {
        /*
            SQL PARA MONTAR O NOSSO RELATÓRIO!
         */
        org.hibernate.Query q = queryHql(""
                + "select rec.dataEmissao as F_DATA_EMISSAO_RECEITA,\n"
                + "rec.nrReceita as F_NR_RECEITA,\n"
                + "ota.numeroNota as F_NUMERO_NOTA,\n"
                + "ota.serie as F_SERIE,\n"
                + "pes.nome as F_EMPRESA_NOME,\n"
                + "emp.siglaEmpresa as F_EMPRESA_SIGLA,\n"
                + "nde.logradouro as F_EMPRESA_LOGRADOURO,\n"
                + "nde.numero as F_EMPRESA_NUMERO,\n"
                + "nde.bairro as F_EMPRESA_BAIRRO,\n"
                + "nde.cep as F_EMPRESA_CEP,\n"
                + "cid.descricao as F_EMPRESA_CIDADE,\n"
                + "ufe.sigla as F_EMPRESA_UF,\n"
                + "ess.nome as F_CLIENTE_NOME,\n"
                + "ess.nomeFantasia as F_CLIENTE_NOME_FANTASIA,\n"
                + "ndec.logradouro as F_CLIENTE_LOGRADOURO,\n"
                + "ndec.numero as F_CLIENTE_NUMERO,\n"
                + "ndec.cep as F_CLIENTE_CEP,\n"
                + "ndec.bairro as F_CLIENTE_BAIRRO,\n"
                + "cidc.descricao as F_CLIENTE_CIDADE,\n"
                + "ufc.sigla as F_CLIENTE_UF,\n"
                + "com.cnpj as F_CLIENTE_CNPJ,\n"
                + "com.inscEst as F_CLIENTE_IE,\n"
                + "com.cel1 as F_CLIENTE_CELULAR,\n"
                + "com.fone1 as F_CLIENTE_FONE,\n"
                + "ite.identificador as F_ITEM_ID,\n"
                + "cul.nome as F_ITEM_CULTURA,\n"
                + "pra.nome as F_ITEM_PRAGA,\n"
                + "pra.nomeCientifico as F_ITEM_PRAGA_NOME_CIENTIFICO,\n"
                + "pro.codigoAuxiliar as F_ITEM_COD_AUX_PRODUTO,\n"
                + "pro.identificador as F_ITEM_ID_PRODUTO,\n"
                + "pro.nome as F_ITEM_NOME_PRODUTO,\n"
                + "nid.sigla as F_ITEM_UN_PRODUTO,\n"
                + "ite.quantidadeVendida as F_ITEM_QTD,\n"
                + "ite.quantidadeVolume as F_ITEM_QUANTIDADE_VOLUME,\n"
                + "loc.descricao as F_ITEM_LOCAL_APLICACAO,\n"
                + "ite.nrAplicacoes as F_ITEM_NR_APLICACACOES,\n"
                + "ite.dose as F_ITEM_DOSE,\n"
                + "ite.volumeCalda as F_ITEM_VOLUME_CALDA,\n"
                + "ite.classeToxicologica as F_ITEM_CLASSE_TOXICOLOGICA,\n"
                + "ite.intervaloSeguranca as F_ITEM_INTERVALO_SEGURANCA,\n"
                + "ite.areaAplicacao as F_ITEM_AREA_APLICACAO,\n"
                + "ite.descModoAplicacao as F_ITEM_DESC_MODO_APLICACAO,\n"
                + "ite.descEquipamentoAplicacao as F_ITEM_DESCRICAO_EPI,\n"
                + "ite.descRecomendacoes as F_ITEM_RECOMENDACOES,\n"
                + "ite.descPrimeirosSocorros as F_ITEM_PRIMEIROS_SOCORROS,\n"
                + "ite.antidoto as F_ITEM_ANTIDOTO,\n"
                + "cul.nomeCientifico as F_ITEM_CULTURA_NOME_CIENTIFICIO,\n"
                + "tec.titulo as F_TECNICO_AGR_TITULO,\n"
                + "ite.ingredientesAtivos as F_ITEM_DESC_ING_ATIVOS,\n"
                + "ite.descMeioAmbiente as F_ITEM_DESC_MEIO_AMBIENTE,\n"
                + "ite.unidadeAplicacao as F_UNIDADE_APLICACAO,\n"
                + "ite.epocaCultura as F_EPOCA_CULTURA,\n"
                + "ite.epocaPraga as F_EPOCA_PRAGA,\n"
                + "ecn.numeroART as F_ART_VINCULADA,\n"
                + "ite.descEquipamentoEPI as F_ITEM_DESCRICAO_EPI_2,\n"
                + "ite.descEquipamentoAplicacao as F_EQUIPAMENTO_APLICACAO,\n"
                + "ite.observacao as F_OBSERVACAO,\n"
                + "tec.crea as F_TECNICO_AG_CREA,\n"
                + "sso.nome as F_TECNICO_AG_NOME,\n"
                + "comt.cnpj as F_TECNICO_AG_CPF\n"
                + " from ReceitaAgronomica rec\n"
                + "inner join rec.empresa emp\n"
                + "inner join emp.pessoa pes\n"
                + "inner join pes.endereco nde\n"
                + "inner join nde.cidade cid\n"
                + "inner join cid.uf ufe\n"
                + "inner join rec.unidadeFatCliente uni\n"
                + "inner join uni.pessoa ess\n"
                + "inner join ess.endereco ndec\n"
                + "inner join ndec.cidade cidc\n"
                + "inner join cidc.uf ufc\n"
                + "inner join ess.complemento com\n"
                + "inner join rec.itemReceitaAgronomica ite\n"
                + "inner join ite.cultura cul\n"
                + "inner join ite.pragaAlvo pra\n"
                + "inner join ite.produto pro\n"
                + "inner join pro.unidadeMedida nid\n"
                + "inner join rec.tecnicoAgricola tec\n"
                + "inner join tec.pessoa sso\n"
                + "inner join sso.complemento comt\n"
                + "left join rec.tecnicoAgricART ecn\n"
                + "left join ite.localAplicacaoRecAgro loc\n"
                + "left join rec.notaPropria ota\n"
                + " where rec.identificador =:P_ID_RECEITA");
        // The id is the only filter, so the result covers a single prescription and its items.
        q.setParameter("P_ID_RECEITA", P_ID_RECEITA);
        List<Map> data = toListMap(q);

        // Every row gets F_IMPRIMIR_BADGE_ASS as a short: 1 when another row follows it and 0 for
        // the last row. With three item rows the flags are 1, 1 and 0. A single row gets 0, and an
        // empty result is returned unchanged.
        for (int i = 0; i < data.size(); i++) {
            Map m = data.get(i);
            if ((i + 1) < data.size()) {
                m.put("F_IMPRIMIR_BADGE_ASS", ((short) 1));
            } else {
                m.put("F_IMPRIMIR_BADGE_ASS", ((short) 0));
            }
        }
        return data;
    }

    private String getReportQuery() {
        return "";
    }

}
