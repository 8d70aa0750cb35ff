/*
 * Resolves CBS/IBS tax parametrizations for NF-e/NFC-e items, CT-e and RPS/NFS-e documents. Each
 * public entry point gathers its document's criteria and hands them to buscar. The taxpayer
 * category and type come from the customer's or taker's billing data or, for an NFC-e with no
 * customer, from the company's NFC-e options; the CFOP is derived through HelperCfop. buscar runs
 * one HQL query and sorts the matches by specificity. escolher then takes the head of that list or
 * rejects a tie, while getParametrizacoesNFe returns the whole list and fails when it is empty.
 */
package com.touchcomp.basementorservice.service.impl.paramtribcbsibs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.Nbs;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.helpers.impl.cfop.HelperCfop;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

/**
 * Finds the CBS/IBS tax settings that fit a document. A setting fits when the date is within its
 * validity and each criterion it holds (company, taxpayer category and type, product, NCM, NBS,
 * document model, CFOP) equals the document's; an empty criterion fits anything. The most
 * specific setting (most criteria filled, then the latest start) comes first.
 */
@Service
public class ServiceParamTribCbsIbsImpl extends ServiceGenericEntityImpl<ParamTribCbsIbsClass, Long> {

    public ServiceParamTribCbsIbsImpl() {
        super(ParamTribCbsIbsClass.class);
    }

    /**
     * The setting of an NF-e/NFC-e item, or null when none fits. The CFOP criterion is the outgoing
     * CFOP that the item's fiscal model gives between the company's and the customer's states.
     */
    public ParamTribCbsIbsClass getParametrizacaoNFe(Date data, Empresa empresa, UnidadeFatCliente unidadeFatCliente, Produto produto,
            EnumConstModDocFiscal modeloDocFiscal, ModeloFiscal modeloFiscal, EnumConstNFeIndicadorPresConsumidor indicadorPresenca)
            throws ExceptionInvalidData {
        // escolher may also throw ExceptionInvalidData when the two top candidates tie.
        return escolher(buscarNFe(data, empresa, unidadeFatCliente, produto, modeloDocFiscal, modeloFiscal, indicadorPresenca));
    }

    /**
     * Every setting that fits an NF-e/NFC-e item, the most specific first.
     */
    public List<ParamTribCbsIbsClass> getParametrizacoesNFe(Date data, Empresa empresa, UnidadeFatCliente unidadeFatCliente, Produto produto,
            EnumConstModDocFiscal modeloDocFiscal, ModeloFiscal modeloFiscal, EnumConstNFeIndicadorPresConsumidor indicadorPresenca)
            throws ExceptionInvalidData {
        List<ParamTribCbsIbsClass> ret = buscarNFe(data, empresa, unidadeFatCliente, produto, modeloDocFiscal, modeloFiscal, indicadorPresenca);
        if (ret.isEmpty()) {
            // Unlike getParametrizacaoNFe, finding nothing is an error here, and ties are not
            // checked, so equally specific settings are all returned.
            throw new ExceptionInvalidData("Nenhuma parametrização CBS/IBS encontrada para o produto " + produto + " na data informada.");
        }
        return ret;
    }

    /**
     * The setting of a CT-e for its taker and CFOP, or null when none fits.
     */
    public ParamTribCbsIbsClass getParametrizacaoCTe(Date data, Empresa empresa, UnidadeFatCliente clienteTomador, Cfop cfop)
            throws ExceptionInvalidData {
        // A taker with no client or billing data leaves category and type null, and then only
        // settings that leave those criteria empty can fit.
        ClienteFaturamento fat = getFaturamento(clienteTomador);
        // Product, NCM and NBS are passed as null, so only settings without those criteria can fit
        // a CT-e.
        return escolher(buscar(data, empresa, fat != null ? fat.getCategoriaCbsIbs() : null, fat != null ? fat.getTipoContribuinteCbsIbs() : null,
                null, null, null, EnumConstModDocFiscal.CTE_57, cfop));
    }

    /**
     * The setting of an RPS/NFS-e for its taker and service (NBS), or null when none fits.
     */
    public ParamTribCbsIbsClass getParametrizacaoRpsNFSe(Date data, Empresa empresa, UnidadeFatTomPrestRPS unidadeTomPrest, Nbs nbs)
            throws ExceptionInvalidData {
        TomadorPrestadorRps tomador = unidadeTomPrest != null ? unidadeTomPrest.getTomadorPrestadorRPS() : null;
        // Product, NCM and CFOP are null here, so only settings without them fit; the NBS and the
        // NFSE model do the narrowing.
        return escolher(buscar(data, empresa, tomador != null ? tomador.getCategoriaCbsIbs() : null,
                tomador != null ? tomador.getTipoContribuinteCbsIbs() : null, null, null, nbs, EnumConstModDocFiscal.NFSE, null));
    }

    private List<ParamTribCbsIbsClass> buscarNFe(Date data, Empresa empresa, UnidadeFatCliente unidadeFatCliente, Produto produto,
            EnumConstModDocFiscal modeloDocFiscal, ModeloFiscal modeloFiscal, EnumConstNFeIndicadorPresConsumidor indicadorPresenca) {
        ClienteFaturamento fat = getFaturamento(unidadeFatCliente);
        CategoriaCbsIbs categoria = fat != null ? fat.getCategoriaCbsIbs() : null;
        TipoContribuinteCbsIbs tipoContribuinte = fat != null ? fat.getTipoContribuinteCbsIbs() : null;
        // The override applies only when no customer unit is given. An NFC-e whose customer lacks
        // billing data keeps a null category and type.
        if (unidadeFatCliente == null && modeloDocFiscal == EnumConstModDocFiscal.NFCE_65) {
            // An NFC-e without a customer takes the category and type of the company's NFC-e options.
            NFCeOpcoes opcoes = (NFCeOpcoes) CoreBdUtil.getInstance().getSession()
                    .createQuery("from NFCeOpcoes o where o.empresa = :empresa")
                    .setParameter("empresa", empresa)
                    .setMaxResults(1)
                    .uniqueResult();
            // If the company has no NFC-e options, both values become null.
            categoria = opcoes != null ? opcoes.getCategoriaCbsIbs() : null;
            tipoContribuinte = opcoes != null ? opcoes.getTipoContribuinteCbsIbs() : null;
        }
        Cfop cfop = null;
        // Without a fiscal model no CFOP is derived, so only settings without a CFOP can match.
        if (modeloFiscal != null) {
            // Each state is read through the person's address and city. Any missing link gives a
            // null state to geCfopSaida.
            cfop = Context.get(HelperCfop.class).geCfopSaida(getUf(empresa != null ? empresa.getPessoa() : null),
                    getUf(unidadeFatCliente != null ? unidadeFatCliente.getPessoa() : null), modeloFiscal, indicadorPresenca);
        }
        // The NCM comes from the product, and the NBS criterion stays null, so a setting tied to a
        // service code never fits an NF-e item.
        return buscar(data, empresa, categoria, tipoContribuinte, produto, produto != null ? produto.getNcm() : null, null, modeloDocFiscal, cfop);
    }

    private List<ParamTribCbsIbsClass> buscar(Date data, Empresa empresa, CategoriaCbsIbs categoria, TipoContribuinteCbsIbs tipoContribuinte,
            Produto produto, Ncm ncm, Nbs nbs, EnumConstModDocFiscal modeloDocFiscal, Cfop cfop) {
        // Each clause reads "column is null or equals the parameter". An empty column accepts any
        // document. A null parameter makes the equality unknown in SQL, so only settings that
        // leave that criterion empty survive. The validity bounds are inclusive, and the document
        // model is compared by its codigo rather than by the enum.
        List<ParamTribCbsIbsClass> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("from ParamTribCbsIbsClass p"
                        + " where (p.dataInicial is null or p.dataInicial <= :data)"
                        + " and (p.dataFinal is null or p.dataFinal >= :data)"
                        + " and (p.empresa is null or p.empresa = :empresa)"
                        + " and (p.categoriaCbsIbs is null or p.categoriaCbsIbs = :categoria)"
                        + " and (p.tipoContribuinteCbsIbs is null or p.tipoContribuinteCbsIbs = :tipoContribuinte)"
                        + " and (p.produto is null or p.produto = :produto)"
                        + " and (p.ncm is null or p.ncm = :ncm)"
                        + " and (p.nbs is null or p.nbs = :nbs)"
                        + " and (p.modeloDocFiscal is null or p.modeloDocFiscal = :modeloDocFiscal)"
                        + " and (p.cfop is null or p.cfop = :cfop)", ParamTribCbsIbsClass.class)
                .setParameter("data", inicioDoDia(data))
                .setParameter("empresa", empresa)
                .setParameter("categoria", categoria)
                .setParameter("tipoContribuinte", tipoContribuinte)
                .setParameter("produto", produto)
                .setParameter("ncm", ncm)
                .setParameter("nbs", nbs)
                .setParameter("modeloDocFiscal", modeloDocFiscal != null ? modeloDocFiscal.getCodigo() : null)
                .setParameter("cfop", cfop)
                .list();
        // The rows are copied into a new ArrayList, and the sort runs on that copy rather than on
        // the list the query returned.
        ret = new ArrayList<>(ret);
        // Settings with more filled criteria come first. Among equals, the later dataInicial comes
        // first and settings with no start date go last. Example: a setting with company and
        // product (score 2) precedes one with only a company (score 1), and of two scoring 2, the
        // one with the later start comes first.
        ret.sort(Comparator.comparingInt(ServiceParamTribCbsIbsImpl::criterios).reversed()
                .thenComparing(ParamTribCbsIbsClass::getDataInicial, Comparator.nullsLast(Comparator.reverseOrder())));
        return ret;
    }

    /**
     * The first (most specific) setting; two equally specific settings starting on the same day
     * leave the choice open, which is refused.
     */
    private ParamTribCbsIbsClass escolher(List<ParamTribCbsIbsClass> lista) throws ExceptionInvalidData {
        if (lista.isEmpty()) {
            return null;
        }
        ParamTribCbsIbsClass p = lista.get(0);
        // The list is sorted, so a tie in score and start date can only show between the first two
        // entries; checking them is enough.
        if (lista.size() > 1) {
            ParamTribCbsIbsClass s = lista.get(1);
            // Objects.equals treats two null start dates as equal, so two equally specific
            // open-start settings also count as a tie.
            if (criterios(p) == criterios(s) && Objects.equals(p.getDataInicial(), s.getDataInicial())) {
                throw new ExceptionInvalidData("Mais de uma parametrização CBS/IBS atende ao documento: " + p + " e " + s + ".");
            }
        }
        return p;
    }

    /**
     * Counts the non-null values among the eight criteria, giving 0 to 8. For example, a setting
     * with company, NCM and CFOP scores 3.
     */
    private static int criterios(ParamTribCbsIbsClass p) {
        Object[] c = {p.getEmpresa(), p.getCategoriaCbsIbs(), p.getTipoContribuinteCbsIbs(), p.getProduto(), p.getNcm(), p.getNbs(),
            p.getModeloDocFiscal(), p.getCfop()};
        int ret = 0;
        for (Object o : c) {
            if (o != null) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Returns null when the unit, its client or the client's billing data is missing.
     */
    private static ClienteFaturamento getFaturamento(UnidadeFatCliente unidade) {
        return unidade != null && unidade.getCliente() != null ? unidade.getCliente().getFaturamento() : null;
    }

    /**
     * Any missing link from person to address to city gives null rather than an exception.
     */
    private static UnidadeFederativa getUf(Pessoa pessoa) {
        if (pessoa == null || pessoa.getEndereco() == null || pessoa.getEndereco().getCidade() == null) {
            return null;
        }
        return pessoa.getEndereco().getCidade().getUf();
    }

    // The settings' validity holds days; the document's date may carry a time.
    private static Date inicioDoDia(Date data) {
        // A null date stays null. Both date clauses then keep only settings whose bounds are
        // empty.
        if (data == null) {
            return null;
        }
        // The time is cut in the JVM's default time zone. For example, 15:42:10.500 becomes
        // 00:00:00.000 on the same day, so a setting whose dataFinal is that day still fits.
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
