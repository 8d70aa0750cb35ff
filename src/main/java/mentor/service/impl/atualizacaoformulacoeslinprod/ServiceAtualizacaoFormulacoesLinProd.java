package mentor.service.impl.atualizacaoformulacoeslinprod;

import com.touchcomp.basementor.model.vo.AtualizacaoFormLinProdItens;
import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Session;

/**
 * The update of the production line formulations: a grade used as an input is replaced by another
 * in every active formulation that uses it, each such formulation giving way to a new one.
 */
public class ServiceAtualizacaoFormulacoesLinProd extends Service {

    /**
     * For each item of "itens", the active formulations that hold its former grade as an input
     * (affected) and, when the item has its new grade, their copies with the new grade in its
     * place (generated, not saved yet). Returns the items.
     */
    public List processarPesquisarFormContemGrade(CoreRequestContext request) throws ExceptionService {
        List<AtualizacaoFormLinProdItens> itens = (List) request.getAttribute("itens");
        for (AtualizacaoFormLinProdItens item : itens) {
            List<GradeFormulaProduto> afetadas = CoreBdUtil.getInstance().getSession()
                    .createQuery("select distinct g from GradeFormulaProduto g join g.itemGradeFormulaProduto i"
                            + " where i.gradeCor = :gradeCor and (g.ativo is null or g.ativo = 1)")
                    .setParameter("gradeCor", item.getGradeCorAnt())
                    .list();
            List<GradeFormulaProduto> geradas = new ArrayList<>();
            if (item.getGradeCorAtu() != null) {
                for (GradeFormulaProduto f : afetadas) {
                    geradas.add(copiar(f, item));
                }
            }
            item.setGradesFormAfetadas(afetadas);
            item.setGradesFormGeradas(geradas);
        }
        return itens;
    }

    /**
     * Saves the generated formulations, ends the affected ones (inactive, in force until today)
     * and saves the record "vo", which it returns.
     */
    public AtualizacaoFormulacoesLinProd processarSalvarNovasFormulacoes(CoreRequestContext request) {
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) request.getAttribute("vo");
        Session session = CoreBdUtil.getInstance().getSession();
        for (AtualizacaoFormLinProdItens item : vo.getItens()) {
            for (GradeFormulaProduto f : item.getGradesFormGeradas()) {
                if (f.getIdentificador() == null) {
                    for (ItemGradeFormulaProduto i : f.getItemGradeFormulaProduto()) {
                        session.saveOrUpdate(i);
                    }
                    for (ItemPerdaFormProduto p : f.getItemPerda()) {
                        session.saveOrUpdate(p);
                    }
                    session.saveOrUpdate(f);
                }
            }
            for (GradeFormulaProduto f : item.getGradesFormAfetadas()) {
                f.setAtivo((short) 0);
                f.setDataVigFinal(new Date());
                session.merge(f);
            }
        }
        return (AtualizacaoFormulacoesLinProd) session.merge(vo);
    }

    /**
     * Undoes the record "vo": its affected formulations are active again, and the record and the
     * formulations it generated are deleted.
     */
    public Object deletarSalvarNovasFormulacoes(CoreRequestContext request) {
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) request.getAttribute("vo");
        Session session = CoreBdUtil.getInstance().getSession();
        vo = session.get(AtualizacaoFormulacoesLinProd.class, vo.getIdentificador());
        List<GradeFormulaProduto> geradas = new ArrayList<>();
        for (AtualizacaoFormLinProdItens item : vo.getItens()) {
            for (GradeFormulaProduto f : item.getGradesFormAfetadas()) {
                f.setAtivo((short) 1);
                f.setDataVigFinal(null);
            }
            geradas.addAll(item.getGradesFormGeradas());
        }
        session.delete(vo);
        session.flush();
        for (GradeFormulaProduto f : geradas) {
            List<ItemGradeFormulaProduto> itens = new ArrayList<>(f.getItemGradeFormulaProduto());
            List<ItemPerdaFormProduto> perdas = new ArrayList<>(f.getItemPerda());
            session.delete(f);
            session.flush();
            itens.forEach(session::delete);
            perdas.forEach(session::delete);
        }
        return vo;
    }

    private GradeFormulaProduto copiar(GradeFormulaProduto f, AtualizacaoFormLinProdItens item) throws ExceptionService {
        GradeFormulaProduto nova = copia(new GradeFormulaProduto(), f);
        nova.setAtivo((short) 1);
        nova.setDataVigFinal(null);
        nova.setItemGradeFormulaProduto(new ArrayList<>());
        for (ItemGradeFormulaProduto i : f.getItemGradeFormulaProduto()) {
            ItemGradeFormulaProduto novo = copia(new ItemGradeFormulaProduto(), i);
            if (item.getGradeCorAnt().equals(i.getGradeCor())) {
                novo.setGradeCor(item.getGradeCorAtu());
            }
            nova.getItemGradeFormulaProduto().add(novo);
        }
        nova.setItemPerda(new ArrayList<>());
        for (ItemPerdaFormProduto p : f.getItemPerda()) {
            ItemPerdaFormProduto novo = copia(new ItemPerdaFormProduto(), p);
            novo.setGradeFormulaProduto(nova);
            nova.getItemPerda().add(novo);
        }
        nova.setItemSobra(new ArrayList<>());
        for (ItemSobraFormProduto s : f.getItemSobra()) {
            ItemSobraFormProduto novo = copia(new ItemSobraFormProduto(), s);
            novo.setGradeFormulaProduto(nova);
            nova.getItemSobra().add(novo);
        }
        nova.setGradeFormProdTpSpedProd(new ArrayList<>());
        for (GradeFormProdTpSpedProd t : f.getGradeFormProdTpSpedProd()) {
            GradeFormProdTpSpedProd novo = copia(new GradeFormProdTpSpedProd(), t);
            novo.setGradeFormulaProduto(nova);
            nova.getGradeFormProdTpSpedProd().add(novo);
        }
        return nova;
    }

    /**
     * The properties of "origem" in "destino", without the identifier, so that it is saved as a
     * new record.
     */
    private <T> T copia(T destino, T origem) throws ExceptionService {
        try {
            PropertyUtils.copyProperties(destino, origem);
            PropertyUtils.setProperty(destino, "identificador", null);
            return destino;
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("Erro ao copiar a formulação: " + ex.getMessage(), ex);
        }
    }
}
