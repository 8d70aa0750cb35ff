/*
 * Serves TabelaPrecoBase entities and the log of price table XML generations. vincularPreTabPreco
 * reloads both entities in the transaction's session and walks the pre-table's items. For each
 * item, getItem finds or appends the table item with the same product. It then finds or adds the
 * pre-table's link row for that table. registrarGeracaoArquivoXML writes GeracaoArqXMLTabPreco
 * rows, and findDataUltimaGeracaoArquivoXML reads the newest one back under fixed string keys.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.GeracaoArqXMLTabPreco;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseTabBaseVinc;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaPrecoBaseImpl extends ServiceGenericEntityImpl<TabelaPrecoBase, Long> {

    public ServiceTabelaPrecoBaseImpl() {
        super(TabelaPrecoBase.class);
    }

    /**
     * Applies the pre-table's prices to the table: each product's item gets the pre-table item's
     * cost, margin, prices, percentages and analysis (a new item when the table has none), and the
     * pre-table's link to the table is stamped with the time, all in one transaction.
     */
    public void vincularPreTabPreco(PreTabelaPrecoBase preTabela, TabelaPrecoBase tabela) throws Exception {
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            // Both entities are reloaded by identifier in this session, so the caller's copies are
            // only used for their identifiers.
            PreTabelaPrecoBase pre = s.get(PreTabelaPrecoBase.class, preTabela.getIdentificador());
            TabelaPrecoBase tab = s.get(TabelaPrecoBase.class, tabela.getIdentificador());
            // One timestamp, taken before the loop, is shared by every item, the link and the
            // table, so all of them carry the same update time.
            Timestamp agora = new Timestamp(System.currentTimeMillis());
            for (PreTabelaPrecoBaseProduto p : pre.getProdutos()) {
                // getItem may append a new item to the table's list. A later pre-table item with
                // the same product then reuses that item, and the last one's values win.
                TabelaPrecoBaseProduto t = getItem(tab, p);
                t.setValorCusto(p.getValorCusto());
                t.setMargemLucro(p.getMargemLucro());
                t.setValorVenda(p.getValorVenda());
                t.setValorMinimo(p.getVlrMinimo());
                t.setValorMaximo(p.getVlrMaximo());
                t.setPercMinimo(p.getPercMinimo());
                t.setPercMaximo(p.getPercMaximo());
                t.setPercComissaoPadrao(p.getPercComissaoPadrao());
                t.setPercentualDescTrib(p.getPercentualDescTrib());
                // A null analysis in the pre-table item keeps the table item's current analysis
                // instead of clearing it.
                if (p.getAnalisePrecoVendaProduto() != null) {
                    t.setAnalisePrecoVendaProd(p.getAnalisePrecoVendaProduto());
                }
                t.setDataAtualizacao(agora);
                p.setTabelaPrecoBaseProduto(t);
            }
            PreTabelaPrecoBaseTabBaseVinc vinc = null;
            // The loop doesn't stop at a match, so when several links point at this table, the
            // last one in the collection is the one stamped.
            for (PreTabelaPrecoBaseTabBaseVinc v : pre.getTabelasVinculadas()) {
                if (tab.equals(v.getTabelaVinculada())) {
                    vinc = v;
                }
            }
            // With no link to this table yet, a new one with tabReferencia 0 is added to the
            // pre-table's collection; an existing link keeps its own flag.
            if (vinc == null) {
                vinc = new PreTabelaPrecoBaseTabBaseVinc();
                vinc.setPreTabelaPrecoBase(pre);
                vinc.setTabelaVinculada(tab);
                vinc.setTabReferencia((short) 0);
                pre.getTabelasVinculadas().add(vinc);
            }
            vinc.setDataHoraVinculacao(agora);
            tab.setDataAtualizacao(agora);
            // The table is saved first, then the pre-table, whose items and link now refer to the
            // table and its items.
            s.saveOrUpdate(tab);
            s.saveOrUpdate(pre);
            return null;
        });
    }

    // The table's item of the pre-table item's product, added to the table when missing.
    private static TabelaPrecoBaseProduto getItem(TabelaPrecoBase tab, PreTabelaPrecoBaseProduto p) {
        // A table with a null product list gets an empty one, so the scan and the append below can
        // run.
        if (tab.getProdutos() == null) {
            tab.setProdutos(new ArrayList<>());
        }
        for (TabelaPrecoBaseProduto t : tab.getProdutos()) {
            if (p.getProduto().equals(t.getProduto())) {
                return t;
            }
        }
        // A missing product gets a new active item (ativo 1) tied to the table and appended to its
        // list; the caller fills in its values.
        TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
        t.setProduto(p.getProduto());
        t.setTabelaPrecoBase(tab);
        t.setAtivo((short) 1);
        tab.getProdutos().add(t);
        return t;
    }

    /**
     * The last generation of a price table XML file: "DATA_GERACAO" and the identifiers it was
     * made with, "ID_TABELA_BASE", "ID_EMPRESA", "ID_NATUREZA" and "ID_CENTRO_ESTOQUE"; null when
     * none was made.
     */
    public HashMap findDataUltimaGeracaoArquivoXML() {
        // The newest generation date comes first, the higher identifier breaks ties, and only that
        // one row is read.
        List<GeracaoArqXMLTabPreco> ret = CoreBdUtil.getInstance().getSession()
                .createQuery("from GeracaoArqXMLTabPreco g order by g.dataGeracao desc, g.identificador desc", GeracaoArqXMLTabPreco.class)
                .setMaxResults(1)
                .list();
        if (ret.isEmpty()) {
            return null;
        }
        GeracaoArqXMLTabPreco g = ret.get(0);
        HashMap h = new HashMap();
        h.put("DATA_GERACAO", g.getDataGeracao());
        h.put("ID_TABELA_BASE", g.getIdTabelaBase());
        h.put("ID_EMPRESA", g.getIdEmpresa());
        h.put("ID_NATUREZA", g.getIdNatureza());
        h.put("ID_CENTRO_ESTOQUE", g.getIdCentroEstoque());
        return h;
    }

    /**
     * Records a generation of a price table XML file made now with the identifiers given.
     */
    public void registrarGeracaoArquivoXML(String idTabelaBase, String idEmpresa, String idNatureza, String idCentroEstoque) throws Exception {
        GeracaoArqXMLTabPreco g = new GeracaoArqXMLTabPreco();
        g.setDataGeracao(new Date());
        g.setIdTabelaBase(idTabelaBase);
        g.setIdEmpresa(idEmpresa);
        g.setIdNatureza(idNatureza);
        g.setIdCentroEstoque(idCentroEstoque);
        // Only the save runs inside the transaction; the record is filled before it, with the date
        // taken at call time.
        CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().save(g));
    }
}
