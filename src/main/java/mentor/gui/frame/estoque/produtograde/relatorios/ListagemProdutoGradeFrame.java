/*
 * Prints a listing of every colour grade of every product from a compiled report, through a print
 * panel that calls back into this class. On print it queries all GradeCor rows in the current
 * session, sorted by product name and then grade index, and hands them to the report service as
 * the data source. With no rows it only shows a notice. No check runs before printing, and service
 * errors are logged and shown to the user.
 */
package mentor.gui.frame.estoque.produtograde.relatorios;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The listing of the products' grades (colours), by product.
 */
public class ListagemProdutoGradeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemProdutoGradeFrame.class);

    private PrintReportPanel printReportPanel1;

    public ListagemProdutoGradeFrame() {
        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(printReportPanel1, gridBagConstraints);
        // Registering this object as the panel's listener is what connects the panel to
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // Loads all grades at once, with no filter; the ordering keeps each product's grades
            // together in the report.
            List<GradeCor> grades = CoreBdUtil.getInstance().getSession()
                    .createQuery("from GradeCor g order by g.produtoGrade.produto.nome, g.indice")
                    .list();
            if (grades.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma grade de produto cadastrada.");
                return;
            }
            // The report gets an empty parameter map, and op is passed through unchanged to the
            // export.
            RelatorioService.exportDataSource(getReport(), new HashMap(), op, grades);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a listagem das grades dos produtos: " + ex.getMessage());
        }
    }

    private String getReport() {
        // CoreReportUtil is set to the logged company before its listings path is read and joined
        // with the report file name.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_PRODUTO_GRADE.jasper";
    }
}
