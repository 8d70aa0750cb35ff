/*
 * Looks up and creates the manufacturing lots of a product, and checks technical sheets before
 * they are saved. A lot's code is trimmed and upper-cased both when it is searched and when it is
 * created, so a code typed in any case finds the lot made before. Each product can have one lot
 * flagged unico, which is found or created on demand. Lots are persisted through the generic
 * entity service for LoteFabricacao.
 */
package com.touchcomp.basementorservice.service.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceLoteFabricacaoImpl extends ServiceGenericEntityImpl<LoteFabricacao, Long> implements ServiceLoteFabricacao {

    public ServiceLoteFabricacaoImpl() {
        super(LoteFabricacao.class);
    }

    /**
     * The product's lot with the given code (compared in upper case), or null.
     */
    public LoteFabricacao findLoteFabricacao(Produto produto, String loteFabricacao) {
        // Null product or code gives null without querying.
        if (produto == null || loteFabricacao == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("produto", produto);
        // Only the typed code is trimmed; the stored code is upper-cased in the query but not
        // trimmed. For example, " ab12 " is searched as "AB12".
        params.put("lote", loteFabricacao.trim().toUpperCase());
        List<LoteFabricacao> lotes = getDao().executeHQL(params,
                "from LoteFabricacao l where l.produto = :produto and upper(l.loteFabricacao) = :lote order by l.identificador");
        // When several lots share the code, the one with the lowest identifier wins.
        return lotes.isEmpty() ? null : lotes.get(0);
    }

    public List<LoteFabricacao> findLoteFabricacaoProduto(Produto produto) {
        Map<String, Object> params = new HashMap<>();
        params.put("produto", produto);
        // Oldest fabrication date first, with the identifier breaking ties.
        return getDao().executeHQL(params, "from LoteFabricacao l where l.produto = :produto order by l.dataFabricacao, l.identificador");
    }

    /**
     * The product's single lot (unico = 1), or null when it has none yet.
     */
    public LoteFabricacao findLoteUnico(Produto produto) {
        Map<String, Object> params = new HashMap<>();
        params.put("produto", produto);
        List<LoteFabricacao> lotes = getDao().executeHQL(params,
                "from LoteFabricacao l where l.produto = :produto and l.unico = 1 order by l.identificador");
        return lotes.isEmpty() ? null : lotes.get(0);
    }

    public LoteFabricacao findLoteUnico(GradeCor gradeCor) {
        // Follows the grade colour to its product grade and product, so both must be set.
        return findLoteUnico(gradeCor.getProdutoGrade().getProduto());
    }

    /**
     * The product's single lot, saved first as UNICO when it does not exist yet.
     */
    public LoteFabricacao findOrCreateLoteUnico(Produto produto) {
        LoteFabricacao lote = findLoteUnico(produto);
        if (lote != null) {
            return lote;
        }
        // The new lot takes today's date and copies the product's lot status and its flag for
        // creating blocked lots.
        lote = new LoteFabricacao();
        lote.setDataFabricacao(new Date());
        lote.setLoteFabricacao("UNICO");
        lote.setProduto(produto);
        lote.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
        lote.setUnico((short) 1);
        lote.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
        return saveOrUpdate(lote);
    }

    /**
     * The product's lot with the typed code, saved first when it does not exist yet (blocked when
     * asked, or when the product makes its lots blocked).
     */
    public LoteFabricacao findOrCreateLote(Produto produto, String loteFabricacao, boolean bloqueado) {
        // A blank code, such as "   ", gives null, so no lot with an empty code is ever saved.
        if (produto == null || loteFabricacao == null || loteFabricacao.trim().isEmpty()) {
            return null;
        }
        LoteFabricacao lote = findLoteFabricacao(produto, loteFabricacao);
        if (lote != null) {
            return lote;
        }
        lote = new LoteFabricacao();
        lote.setDataFabricacao(new Date());
        // Stored in the same normalized form that findLoteFabricacao searches for, so a later call
        // with " ab12" finds this "AB12" lot.
        lote.setLoteFabricacao(loteFabricacao.trim().toUpperCase());
        lote.setProduto(produto);
        lote.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
        lote.setUnico((short) 0);
        // When bloqueado is true the lot is blocked (1); otherwise it follows the product's
        // setting.
        lote.setLoteBloqueado(bloqueado ? Short.valueOf((short) 1) : produto.getGerarLoteFabricacaoBloqueado());
        return saveOrUpdate(lote);
    }

    /**
     * A technical sheet whose sampling quantity (the value under the ticket options' sampling key)
     * already gave a stock adjustment keeps that quantity: changing it is refused.
     */
    public void verificaAjusteEstoque(LoteFabricacao lote, OpcoesTicketFiscal opcoes) throws ExceptionService {
        // Without a sampling key in the options there is nothing to compare, so every sheet
        // passes.
        if (lote == null || lote.getFichaTecnica() == null || opcoes == null || opcoes.getChaveFichaTecnicaQtdAmostragem() == null) {
            return;
        }
        for (FichaTecnicaLoteFabricacao ficha : lote.getFichaTecnica()) {
            // Only sheets that already have an identifier and a stock adjustment are checked; new
            // sheets and sheets without values are skipped.
            if (ficha.getAjusteEstoque() == null || ficha.getIdentificador() == null || ficha.getValoresFicha() == null) {
                continue;
            }
            for (Object o : ficha.getValoresFicha()) {
                ValoresFichaLoteFab valor = (ValoresFichaLoteFab) o;
                if (!opcoes.getChaveFichaTecnicaQtdAmostragem().equals(valor.getChave())) {
                    continue;
                }
                // Reads the value of the same key that the query finds for this sheet, to compare
                // it with the value held on the object.
                Map<String, Object> params = new HashMap<>();
                params.put("ficha", ficha);
                params.put("chave", valor.getChave());
                List<String> salvos = getDao().executeHQL(params,
                        "select v.valor from ValoresFichaLoteFab v where v.fichaTecnica = :ficha and v.chave = :chave");
                // Objects.equals also treats two nulls as equal. If the query finds nothing, the
                // value counts as new and is accepted.
                if (!salvos.isEmpty() && !Objects.equals(salvos.get(0), valor.getValor())) {
                    throw new ExceptionService("A quantidade de amostragem da ficha técnica já foi usada no Ajuste de Estoque "
                            + ficha.getAjusteEstoque().getIdentificador() + " e não pode ser alterada.");
                }
            }
        }
    }
}
