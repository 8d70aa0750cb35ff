/*
 * Looks up ticket grid items for a product and, unless the request turns it off, fills in a
 * default manufacturing lot on items that have none. The lot comes either from the best lot in the
 * company's own stock or from the product's single lot, depending on the product's loteUnico flag.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Hibernate;

public class TicketFiscalService extends Service {

    public static final String FIND_GRADE_TICKET_FISCAL_BY_PRODUTO = "findGradeItemTicketFiscalByProduto";

    @SuppressWarnings("unchecked")
    public Object findGradeItemTicketFiscalByProduto(final CoreRequestContext request) throws ExceptionDatabase, ExceptionService {

        final List list = DAOFactory.getInstance().getGradeItemTicketFiscalDAO().findGradeItemTicketFiscalByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        // A missing setLote attribute counts as true; only an explicit false skips the lot
        // filling.
        if (setLote == null || setLote) {
            setDefaultLoteFab(list);
        }
        return list;
    }

    private void setDefaultLoteFab(List list) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            GradeItemTicketFiscal g = (GradeItemTicketFiscal) o;
            // Items that already carry a lot are left unchanged.
            if (g.getLoteFabricacao() == null) {
                // Lazy associations are initialized one level deep before the product's loteUnico
                // is read, because that read walks gradeCor, produtoGrade and produto.
                if (!Hibernate.isInitialized(g.getGradeCor())) {
                    Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor(), Integer.valueOf(1));
                }
                if (!Hibernate.isInitialized(g.getGradeCor().getProdutoGrade()) || !Hibernate.isInitialized(g.getGradeCor().getProdutoGrade().getProduto())) {
                    Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor().getProdutoGrade(), Integer.valueOf(1));
                }
                // A loteUnico that is set and not 1 picks the best lot from own stock, using the
                // ticket's date and company, or the current date and the logged-in company when
                // there is no ticket. A null loteUnico or a value of 1 uses the product's single
                // lot.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1)) {
                    g.setLoteFabricacao(
                            CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), (
                                    g.getTicketFiscal() != null ? g.getTicketFiscal().getDataCadastro() : new Date()), g.getTicketFiscal() != null ? g.getTicketFiscal().getEmpresa() : StaticObjects.getLogedEmpresa(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

}
