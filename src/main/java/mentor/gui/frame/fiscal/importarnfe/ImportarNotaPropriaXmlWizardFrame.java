/*
 * Checks, when the screen is shown, that the logged company has active natures of operation. When
 * the button is pressed, it opens the two-step wizard with them. The list that afterShow finds is
 * the one given to the first step.
 */
package mentor.gui.frame.fiscal.importarnfe;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.wizard.WizardFrame;

import java.util.Arrays;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Imports the company's own NF-e from their XML files: the files and options
 * (DadosImportarNotaPropriaFrame), then each item related to a product (DeParaItensNotaPropriaFrame),
 * which saves the notes. A process screen: it has no record of its own to save.
 */
public class ImportarNotaPropriaXmlWizardFrame extends ContatoPanel implements AfterShow {

    /**
     * Filled by afterShow; importar relies on it having run.
     */
    private List<NaturezaOperacao> naturezas;

    public ImportarNotaPropriaXmlWizardFrame() {
        ContatoButton btnImportar = new ContatoButton("Importar XMLs de NF-e Própria");
        btnImportar.addActionListener(e -> importar());
        add(btnImportar);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            naturezas = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        // A null or empty result stops the screen with a link to the nature registration frame, so
        // the wizard never starts without natures to pick.
        if (naturezas == null || naturezas.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class)
                    .setTexto("Primeiro, cadastre as Naturezas de Operação!"));
        }
    }

    private void importar() {
        // New step panels are built on each press, so no file list carries over from an earlier
        // run. The wizard window is sized by the main frame's getMaxSizeOnScreen.
        WizardFrame.showWizard(Arrays.asList(new DadosImportarNotaPropriaFrame(naturezas), new DeParaItensNotaPropriaFrame()),
                MainFrame.getInstance().getMaxSizeOnScreen());
    }
}
