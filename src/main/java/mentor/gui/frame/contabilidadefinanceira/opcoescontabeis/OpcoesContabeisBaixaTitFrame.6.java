package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel that edits the accounting options for settling titles. Each entry kind (payment method,
 * settlement, interest, fine, discount and the others) has a debit and a credit standard history.
 * Each is chosen either by typing its code in a field or by pressing the button beside it.
 */
public class OpcoesContabeisBaixaTitFrame extends BasePanel implements ActionListener, FocusListener {

   private HistoricoPadrao histFormaPagamento;
   private HistoricoPadrao histBaixaDebito;
   private HistoricoPadrao histBaixaCredito;
   private HistoricoPadrao histMultaDebito;
   private HistoricoPadrao histMultaCredito;
   private HistoricoPadrao histJurosCredito;
   private HistoricoPadrao histJurosDebito;
   private HistoricoPadrao histDescontoCredito;
   private HistoricoPadrao histDescontoDebito;
   /**
    * The logger is tied to the runtime class, so entries from a subclass are labelled with the
    * subclass name.
    */
   private TLogger logger = TLogger.get(this.getClass());


   private ContatoTable tblClassificacaoPessoa;

   private ContatoButton btnAdicionarClassificacaoPessoa;
   private ContatoButton btnAdicionarTipoDocFinanceiro;
   private ContatoButton btnAdicionarTipoValoresTitulos;
   private ContatoButton btnAtMonetCredito;
   private ContatoButton btnAtMonetDebito;
   private ContatoButton btnBaixaCredito;
   private ContatoButton btnBaixaDebito;
   private ContatoButton btnCofinsCredito;
   private ContatoButton btnCofinsDebito;
   private ContatoButton btnContrSocialCredito;
   private ContatoButton btnContrSocialDebito;
   private ContatoButton btnDescontoCredito;
   private ContatoButton btnDescontoDebito;
   private ContatoButton btnDespBancCredito;
   private ContatoButton btnDespBancDebito;
   private ContatoButton btnDespesaCartorio;
   private ContatoButton btnFormaPag;
   private ContatoButton btnJurosCredito;
   private ContatoButton btnJurosDebito;
   private ContatoButton btnJurosEmbCredito;
   private ContatoButton btnJurosEmbDebito;
   private ContatoButton btnMultaCredito;
   private ContatoButton btnMultaDebito;
   private ContatoButton btnMultaEmbCredito;
   private ContatoButton btnMultaEmbDebito;
   private ContatoButton btnPisCredito;
   private ContatoButton btnPisDebito;
   private ContatoButton btnRemoverClassificacaoPessoa;
   private ContatoButton btnRemoverTipoDocFinanceiro;
   private ContatoButton btnRemoverTipoValoresTitulos;
   private ContatoButton btnTaxaCartao;
   private ContatoButton btnValorAdicional;

   private ContatoRadioButton rdbPagamento;

   private ContatoLongTextField txtCodAtMonetCredito;
   private ContatoLongTextField txtCodAtMonetDebito;
   private ContatoLongTextField txtCodBaixaCredito;
   private ContatoLongTextField txtCodBaixaDebito;
   private ContatoLongTextField txtCodCofinsCredito;
   private ContatoLongTextField txtCodCofinsDebito;
   private ContatoLongTextField txtCodContrSocialCredito;
   private ContatoLongTextField txtCodContrSocialDebito;
   private ContatoLongTextField txtCodDescCredito;
   private ContatoLongTextField txtCodDescDebito;
   private ContatoLongTextField txtCodDespBancCredito;
   private ContatoLongTextField txtCodDespBancDebito;
   private ContatoLongTextField txtCodDespesaCartorio;
   private ContatoLongTextField txtCodFormaPag;
   private ContatoLongTextField txtCodJurosCredito;
   private ContatoLongTextField txtCodJurosDebito;
   private ContatoLongTextField txtCodJurosEmbCredito;
   private ContatoLongTextField txtCodJurosEmbDebito;
   private ContatoLongTextField txtCodMultaCredito;
   private ContatoLongTextField txtCodMultaDebito;
   private ContatoLongTextField txtCodMultaEmbCredito;
   private ContatoLongTextField txtCodMultaEmbDebito;
   private ContatoLongTextField txtCodPisCredito;
   private ContatoLongTextField txtCodPisDebito;
   private ContatoLongTextField txtCodTaxaCartao;
   private ContatoLongTextField txtIdValorAdicional;

   /**
    * Sets every row in the person classification table to point back to the given vo before
    * handing the rows over, so the children are linked to the parent being saved. The rows are
    * changed in place, not copied. The list returned is the table's own getObjects result, so an
    * empty table yields that same empty result and the loop does nothing.
    */
   private List<OpcoesCtbBaixaTitClassClientes> getOpcoesCtbBaixaTitClassClientes(OpcoesContabeisBaixaTitulos vo) {
      for (Object o : tblClassificacaoPessoa.getObjects()) {
         OpcoesCtbBaixaTitClassClientes i = (OpcoesCtbBaixaTitClassClientes) o;
         i.setOpcoesContabeisBaixaTitulos(vo);
      }
      return tblClassificacaoPessoa.getObjects();
   }

   @Override
   public CoreBaseDAO getDAO() {
      return DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO();
   }

   @Override
   public void getFirstFocus() {
      // The payment radio button is where the cursor starts when the panel opens.
      rdbPagamento.requestFocus();
   }

   /**
    * Printing is left empty, so the print action does nothing on this panel.
    */
   @Override
   public void print() throws ExceptionService {
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Buttons are matched one by one against the event source, and the first match wins; a
      // source not listed here is silently ignored. Every history button passes null instead of a
      // typed code, unlike focusLost, which only ever passes a positive code. Any new button needs
      // both its own branch here and its own find method.
      if (e.getSource().equals(btnFormaPag)) {
         findHistPadraoFormaPagamento(null);
      } else if (e.getSource().equals(btnBaixaDebito)) {
         findHistPadraoBaixaDebito(null);
      } else if (e.getSource().equals(btnBaixaCredito)) {
         findHistPadraoBaixaCredito(null);
      } else if (e.getSource().equals(btnJurosCredito)) {
         findHistPadraoJurosCredito(null);
      } else if (e.getSource().equals(btnJurosDebito)) {
         findHistPadraoJurosDebito(null);
      } else if (e.getSource().equals(btnMultaDebito)) {
         findHistPadraoMultaDebito(null);
      } else if (e.getSource().equals(btnMultaCredito)) {
         findHistPadraoMultaCredito(null);
      } else if (e.getSource().equals(btnDescontoCredito)) {
         findHistPadraoDescontoCredito(null);
      } else if (e.getSource().equals(btnDescontoDebito)) {
         findHistPadraoDescontoDebito(null);
      } else if (e.getSource().equals(btnDespBancDebito)) {
         findHistPadraoDespBancDebito(null);
      } else if (e.getSource().equals(btnDespBancCredito)) {
         findHistPadraoDespBancCredito(null);
      } else if (e.getSource().equals(btnAtMonetCredito)) {
         findHistPadraoAtMonetCredito(null);
      } else if (e.getSource().equals(btnAtMonetDebito)) {
         findHistPadraoAtMonetDebito(null);
      } else if (e.getSource().equals(btnPisDebito)) {
         findHistPadraoPisDebito(null);
      } else if (e.getSource().equals(btnPisCredito)) {
         findHistPadraoPisCredito(null);
      } else if (e.getSource().equals(btnCofinsCredito)) {
         findHistPadraoCofinsCredito(null);
      } else if (e.getSource().equals(btnCofinsDebito)) {
         findHistPadraoCofinsDebito(null);
      } else if (e.getSource().equals(btnContrSocialDebito)) {
         findHistPadraoContrSocialDebito(null);
      } else if (e.getSource().equals(btnContrSocialCredito)) {
         findHistPadraoContrSocialCredito(null);
      } else if (e.getSource().equals(btnMultaEmbCredito)) {
         findHistPadraoMultaEmbCredito(null);
      } else if (e.getSource().equals(btnMultaEmbDebito)) {
         findHistPadraoMultaEmbDebito(null);
      } else if (e.getSource().equals(btnJurosEmbDebito)) {
         findHistPadraoJurosEmbDebito(null);
      } else if (e.getSource().equals(btnJurosEmbCredito)) {
         findHistPadraoJurosEmbCredito(null);
      } else if (e.getSource().equals(btnDespesaCartorio)) {
         findHistoricoPadraoDespesaCartorio(null);
      } else if (e.getSource().equals(btnValorAdicional)) {
         findHistoricoPadraoValorAdicional(null);
      } else if (e.getSource().equals(btnTaxaCartao)) {
         findHistoricoHistTaxaCartao(null);
      } else if (e.getSource().equals(btnAdicionarTipoDocFinanceiro)) {
         adicionarTipoDocFinanceiro();
      } else if (e.getSource().equals(btnRemoverTipoDocFinanceiro)) {
         removerTipoDocFinanceiro();
      } else if (e.getSource().equals(btnAdicionarTipoValoresTitulos)) {
         adicionarTipoValoresTitulos();
      } else if (e.getSource().equals(btnRemoverTipoValoresTitulos)) {
         removerTipoValoresTitulos();
      } else if (e.getSource().equals(btnAdicionarClassificacaoPessoa)) {
         adicionarClassificacaoPessoa();
      } else if (e.getSource().equals(btnRemoverClassificacaoPessoa)) {
         removerClassificacaoPessoa();
      }
   }

   @Override
   public void focusGained(FocusEvent fe) {
   }

   @Override
   public void focusLost(FocusEvent e) {
      // A lookup runs only when the field that lost focus holds a positive code. A blank field,
      // zero or a negative value skips the lookup entirely, so the history already held for that
      // slot and the screen stay exactly as they were; nothing is cleared on this path. Each field
      // maps to exactly one find method, and the pairing must match the button branch in
      // actionPerformed, or typing and clicking would fill different slots.
      if (e.getSource().equals(txtCodFormaPag)) {
         if ((txtCodFormaPag.getLong() != null) && (txtCodFormaPag.getLong() > 0)) {
            findHistPadraoFormaPagamento(txtCodFormaPag.getLong());
         }
      } else if (e.getSource().equals(txtCodBaixaCredito)) {
         if ((txtCodBaixaCredito.getLong() != null) && (txtCodBaixaCredito.getLong() > 0)) {
            findHistPadraoBaixaCredito(txtCodBaixaCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodBaixaDebito)) {
         if ((txtCodBaixaDebito.getLong() != null) && (txtCodBaixaDebito.getLong() > 0)) {
            findHistPadraoBaixaDebito(txtCodBaixaDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosDebito)) {
         if ((txtCodJurosDebito.getLong() != null) && (txtCodJurosDebito.getLong() > 0)) {
            findHistPadraoJurosDebito(txtCodJurosDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosCredito)) {
         if ((txtCodJurosCredito.getLong() != null) && (txtCodJurosCredito.getLong() > 0)) {
            findHistPadraoJurosCredito(txtCodJurosCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaCredito)) {
         if ((txtCodMultaCredito.getLong() != null) && (txtCodMultaCredito.getLong() > 0)) {
            findHistPadraoMultaCredito(txtCodMultaCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaDebito)) {
         if ((txtCodMultaDebito.getLong() != null) && (txtCodMultaDebito.getLong() > 0)) {
            findHistPadraoMultaDebito(txtCodMultaDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodDescDebito)) {
         if ((txtCodDescDebito.getLong() != null) && (txtCodDescDebito.getLong() > 0)) {
            findHistPadraoDescontoDebito(txtCodDescDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodDescCredito)) {
         if ((txtCodDescCredito.getLong() != null) && (txtCodDescCredito.getLong() > 0)) {
            findHistPadraoDescontoCredito(txtCodDescCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodAtMonetCredito)) {
         if ((txtCodAtMonetCredito.getLong() != null) && (txtCodAtMonetCredito.getLong() > 0)) {
            findHistPadraoAtMonetCredito(txtCodAtMonetCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodAtMonetDebito)) {
         if ((txtCodAtMonetDebito.getLong() != null) && (txtCodAtMonetDebito.getLong() > 0)) {
            findHistPadraoAtMonetDebito(txtCodAtMonetDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodPisDebito)) {
         if ((txtCodPisDebito.getLong() != null) && (txtCodPisDebito.getLong() > 0)) {
            findHistPadraoPisDebito(txtCodPisDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodPisCredito)) {
         if ((txtCodPisCredito.getLong() != null) && (txtCodPisCredito.getLong() > 0)) {
            findHistPadraoPisCredito(txtCodPisCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodCofinsCredito)) {
         if ((txtCodCofinsCredito.getLong() != null) && (txtCodCofinsCredito.getLong() > 0)) {
            findHistPadraoCofinsCredito(txtCodCofinsCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodCofinsDebito)) {
         if ((txtCodCofinsDebito.getLong() != null) && (txtCodCofinsDebito.getLong() > 0)) {
            findHistPadraoCofinsDebito(txtCodCofinsDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodContrSocialDebito)) {
         if ((txtCodContrSocialDebito.getLong() != null) && (txtCodContrSocialDebito.getLong() > 0)) {
            findHistPadraoContrSocialDebito(txtCodContrSocialDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodContrSocialCredito)) {
         if ((txtCodContrSocialCredito.getLong() != null) && (txtCodContrSocialCredito.getLong() > 0)) {
            findHistPadraoContrSocialCredito(txtCodContrSocialCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespBancCredito)) {
         if ((txtCodDespBancCredito.getLong() != null) && (txtCodDespBancCredito.getLong() > 0)) {
            findHistPadraoDespBancCredito(txtCodDespBancCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespBancDebito)) {
         if ((txtCodDespBancDebito.getLong() != null) && (txtCodDespBancDebito.getLong() > 0)) {
            findHistPadraoDespBancDebito(txtCodDespBancDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaEmbCredito)) {
         if ((txtCodMultaEmbCredito.getLong() != null) && (txtCodMultaEmbCredito.getLong() > 0)) {
            findHistPadraoMultaEmbCredito(txtCodMultaEmbCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodMultaEmbDebito)) {
         if ((txtCodMultaEmbDebito.getLong() != null) && (txtCodMultaEmbDebito.getLong() > 0)) {
            findHistPadraoMultaEmbDebito(txtCodMultaEmbDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosEmbDebito)) {
         if ((txtCodJurosEmbDebito.getLong() != null) && (txtCodJurosEmbDebito.getLong() > 0)) {
            findHistPadraoJurosEmbDebito(txtCodJurosEmbDebito.getLong());
         }
      } else if (e.getSource().equals(txtCodJurosEmbCredito)) {
         if ((txtCodJurosEmbCredito.getLong() != null) && (txtCodJurosEmbCredito.getLong() > 0)) {
            findHistPadraoJurosEmbCredito(txtCodJurosEmbCredito.getLong());
         }
      } else if (e.getSource().equals(txtCodDespesaCartorio)) {
         if ((txtCodDespesaCartorio.getLong() != null) && (txtCodDespesaCartorio.getLong() > 0)) {
            findHistoricoPadraoDespesaCartorio(txtCodDespesaCartorio.getLong());
         }
      } else if (e.getSource().equals(txtIdValorAdicional)) {
         if ((txtIdValorAdicional.getLong() != null) && (txtIdValorAdicional.getLong() > 0)) {
            findHistoricoPadraoValorAdicional(txtIdValorAdicional.getLong());
         }
      } else if (e.getSource().equals(txtCodTaxaCartao)) {
         if ((txtCodTaxaCartao.getLong() != null) && (txtCodTaxaCartao.getLong() > 0)) {
            findHistoricoHistTaxaCartao(txtCodTaxaCartao.getLong());
         }
      }
   }

   /**
    * The found history is stored in its field before being shown, so what is saved and what is on
    * screen come from the same lookup. If the code does not exist, or the search itself fails,
    * this slot's clear method runs and an error dialog explains which of the two happened. A
    * failed lookup therefore never leaves the previous history silently in place. The same shape
    * repeats in every find method below; keep the assign, show and clear calls for the same slot
    * together when adding one.
    */
   private void findHistPadraoFormaPagamento(Long idHistPadrao) {
      try {
         histFormaPagamento = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histFormaPagamentoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistFormaPagamento();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistFormaPagamento();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the settlement debit history; on any failure only the settlement debit slot is
    * cleared, leaving every other slot untouched.
    */
   private void findHistPadraoBaixaDebito(Long idHistPadrao) {
      try {
         histBaixaDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histBaixaDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the settlement credit history; a failure clears only this slot.
    */
   private void findHistPadraoBaixaCredito(Long idHistPadrao) {
      try {
         histBaixaCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histBaixaCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistBaixaCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the interest credit history; a failure clears only this slot.
    */
   private void findHistPadraoJurosCredito(Long idHistPadrao) {
      try {
         histJurosCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histJurosCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the interest debit history; a failure clears only this slot.
    */
   private void findHistPadraoJurosDebito(Long idHistPadrao) {
      try {
         histJurosDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histJurosDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistJurosDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the fine debit history; a failure clears only this slot.
    */
   private void findHistPadraoMultaDebito(Long idHistPadrao) {
      try {
         histMultaDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histMultaDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the fine credit history; a failure clears only this slot.
    */
   private void findHistPadraoMultaCredito(Long idHistPadrao) {
      try {
         histMultaCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histMultaCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistMultaCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the discount credit history. It is reached both from its button, with null, and from
    * txtCodDescCredito when that field loses focus holding a positive code.
    */
   private void findHistPadraoDescontoCredito(Long idHistPadrao) {
      try {
         histDescontoCredito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histDescontoCreditoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoCredito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoCredito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

   /**
    * Looks up the discount debit history. It is reached both from its button, with null, and from
    * txtCodDescDebito when that field loses focus holding a positive code.
    */
   private void findHistPadraoDescontoDebito(Long idHistPadrao) {
      try {
         histDescontoDebito = HistoricoPadraoUtilities.findHistoricoPadrao(idHistPadrao);
         histDescontoDebitoToScreen();
      } catch (HistoricoPadraoNotFoundException ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoDebito();
         DialogsHelper.showError("Histórico Padronizado Inexistente!");
      } catch (ExceptionService ex) {
         logger.error(ex.getMessage(), ex);
         clearHistDescontoDebito();
         DialogsHelper.showError("Erro ao pesquisar o Histórico Padronizado!");
      }
   }

}
