/*
 * Looks up active GradeCor records in three ways: through the GradeCor core service, through
 * BaseCriteria searches run by Service, or through the FinderFrame picker when no identifier is
 * given. The single-grade lookups by product or by identifier throw GradeCorNotFoundException when
 * nothing active matches. The list lookup by product instead shows an error dialog and returns an
 * empty list. In the two methods that catch ExceptionService, a failing search is rethrown with
 * the original exception kept as its cause.
 */
package mentor.utilities.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GradeCorUtilities {


    /**
     * Executa o método findPrimeiraGradeCor da service GradeCor e retorna uma grade ativa.
     * Procura apenas pela grade que tenha o campo @produto igual ao produto passado.
     *
     * @param p
     * @return
     * @throws ExceptionService
     * @throws GradeCorNotFoundException
     */
    public static GradeCor findFirstGradeCor(Produto p) throws ExceptionService, GradeCorNotFoundException {
        try {
            // The product reaches the service under the attribute key "produto", and the service
            // operation is chosen by the name string "findPrimeiraGradeCor".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", p);
            GradeCor g = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
            if (g == null) {
                throw new GradeCorNotFoundException("Nenhuma Grade ativa foi encontrada para o Produto " + p.getIdentificador() + " - " + p.getNome());
            }
            return g;
        } catch (ExceptionService ex) {
            // The wrapper keeps the original exception as its cause and adds the product's
            // identifier and name to the message.
            throw new ExceptionService("Erro ao pesquisar a Grade Cor do produto " + p.getIdentificador() + " - " + p.getNome(), ex);
        }
    }

    /**
     *
     * Pesquisa uma grade ativa.
     *
     * @param aLong
     * @return
     * @throws ExceptionService
     * @throws GradeCorNotFoundException
     */
    public static GradeCor findGradeCor(Long aLong) throws ExceptionService, GradeCorNotFoundException {
        try {

            // showMessage becomes true only when an identifier was given, so an empty pick from
            // the finder returns null instead of throwing.
            boolean showMessage = false;
            GradeCor grade = null;
            if (aLong == null) {
                grade = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor());
            } else {
                showMessage = true;
                // Both conditions must hold, so an existing but inactive grade counts as not
                // found: an aLong of 15 that points to an inactive grade gives null, and then
                // GradeCorNotFoundException.
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
                b.and().equal("identificador", aLong);
                b.and().equal("ativo", (short) 1);
                grade = (GradeCor) Service.executeSearchUniqueResult(b);
            }


            if (showMessage && grade == null) {
                throw new GradeCorNotFoundException("Nenhuma grade ativa foi encontrada com o identificador: " + aLong);
            }
            return grade;

        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao pesquisar a Grade Cor.", ex);
        }
    }

    public static List findGradeCor(Produto produto) throws ExceptionService {
        List<GradeCor> grades = new ArrayList<GradeCor>();
        // The search runs on ProdutoGrade, not GradeCor, filtered by the product and by
        // gradesCores.ativo equal to 1, and expects a single result.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getProdutoGradeDAO().getVOClass());
        b.and().equal("produto", produto);
        b.and().equal("gradesCores.ativo", (short) 1);
        ProdutoGrade p = (ProdutoGrade) Service.executeSearchUniqueResult(b);
        if (p != null) {
            // The returned ProdutoGrade's grades are filtered again in memory, so the list holds
            // only grades whose ativo is 1.
            for (GradeCor g : p.getGradesCores()) {
                if (g.getAtivo().equals((short) 1)) {
                    grades.add(g);
                }
            }
            // Both failure paths show an error dialog and return a new empty list, never null, so
            // callers only need an isEmpty check.
            if (grades.isEmpty()) {
                DialogsHelper.showError("Primeiro, ative uma grade para este produto.");
                return new ArrayList<>();
            }
            return grades;
        } else {
            DialogsHelper.showError("Primeiro, cadastre uma grade para este produto.");
        }
        return new ArrayList<>();
    }

    /**
     * Returns null, with no exception or dialog, when no active grade has that barcode; the text
     * is compared with codigoBarras exactly as given.
     */
    public static GradeCor findGradeCorCodBarras(String codProduto) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
        b.and().equal("codigoBarras", codProduto);
        b.and().equal("ativo", (short) 1);
        GradeCor grade = (GradeCor) Service.executeSearchUniqueResult(b);
        return grade;
    }
}
