/*
 * Returns the Portuguese interface text for an integer index through a single getString method
 * that implements LocalizedStrings. Each index maps to one fixed string literal, and no state is
 * kept, so calls can come in any order and be repeated freely. Many entries contain numbered
 * placeholders in braces, which are returned unfilled. Whatever formats them must supply arguments
 * at the positions each entry names. Any index that has no case, including gaps in the upper
 * range, falls through to an empty string.
 */
package jp.quatenex.line.s40.i18n;

/**
 * The class holds no fields, so one instance can answer any number of lookups without coordination
 * between callers. The index each case uses is the whole agreement with callers. Moving a string
 * to a different case changes what every caller passing that index gets back.
 */
public class XLT_pt_PT implements LocalizedStrings {

    /**
     * Declared final, so a subclass cannot replace the table. Each branch returns a string
     * literal, and Java interns literals, so repeated calls with the same index return the same
     * String object rather than building new text.
     */
    public final String getString(int idx) {
        // Every case ends in return, so no branch falls through into the next. Cases are listed in
        // ascending order with gaps in the upper range, and that order does not affect which
        // branch runs.
        switch(idx) {
            // Index 0 returns the product name unchanged rather than a Portuguese word.
            case 0: return "LINE";
            case 1: return "Amigos";
            case 2: return "Conversas";
            case 3: return "Definições";
            case 4: return "Adicionar amigos";
            case 5: return "Procurar por ID";
            case 6: return "Bloquear";
            // Indices 7, 8 and 9 return identical text, but each has its own case, so changing one
            // leaves the other two as they are.
            case 7: return "Cancelar";
            case 8: return "Cancelar";
            case 9: return "Cancelar";
            case 10: return "Fechar";
            case 11: return "OK";
            case 12: return "Eliminar";
            case 13: return "Recusar";
            case 14: return "Enviar";
            case 15: return "Editar";
            case 16: return "Grupos";
            case 17: return "ID de utilizador";
            case 18: return "Convidar";
            case 19: return "Juntar";
            case 20: return "Sair da Conversa";
            // Uses the single ellipsis character U+2026, so the text is 11 characters long, where
            // three full stops would make it 13. Index 26 repeats it exactly, while 195, 261 and
            // 280 use three full stops instead.
            case 21: return "A carregar…";
            case 22: return "Nome exibido";
            case 23: return "Desligar";
            case 24: return "Ligar";
            case 25: return "N.º de telefone";
            case 26: return "A carregar…";
            case 27: return "O que se passa?";
            case 28: return "Conversa";
            case 29: return "Desbloquear";
            case 30: return "desconhecido";
            // A blank line, written as two \n escapes, separates a short heading from the
            // explanation beneath it. Indices 32 and 110 use the same layout.
            case 31: return "Erro ligação\n\nCertifica-te de que tens ligação à rede e tenta novamente.";
            case 32: return "Erro servid.\n\nOcorreu um erro. Tenta novamente mais tarde.";
            case 33: return "Parece que acedeste a esta conta noutro dispositivo. Por isso todas as informações neste dispositivo serão eliminadas.";
            case 34: return "Dizer a um amigo";
            case 35: return "Se nenhum dos teus contatos usar esta app, usa o botão para convidar.";
            case 36: return "Penden";
            case 37: return "Conversa";
            case 38: return "Criar um Grupo";
            case 39: return "Nome de grupo";
            case 40: return "Convidar Membros";
            case 41: return "Convidar";
            case 42: return "Convidar";
            case 43: return "Sair deste grupo";
            case 44: return "Adic. Amigo p ID";
            case 45: return "Criar um Grupo";
            case 46: return "Detalhe Grupo";
            case 47: return "Se saíres deste grupo, a lista de membros e o histórico de conversão serão eliminados.\nContinuar?";
            case 48: return "Queres cancelar o convite a {0}?";
            // The limit 99 is part of the literal rather than a placeholder, so no caller argument
            // can change the number shown. Index 237 does the same with 100.
            case 49: return "Podes convidar até 99 pessoas.";
            // {0} is the only slot. For a friend shown as A, the text reads "Adicionaste A aos
            // Amigos".
            case 50: return "Adicionaste {0} aos Amigos";
            case 51: return "Convites de grupo";
            case 52: return "Recomendações";
            // Indices 53 and 56 return the same text as separate literals.
            case 53: return "Registo por email";
            case 54: return "Pretendes cancelar o teu registo?";
            case 55: return "Cancelar registo";
            case 56: return "Registo por email";
            case 57: return "Alterar o teu email";
            case 58: return "Palavra-passe";
            case 59: return "A tua conta de email foi registada com sucesso!";
            case 60: return "A tua palavra-passe foi alterada!";
            // {0} and {1} are the two ends of a range joined by a hyphen, so arguments 6 and 20
            // give "alfanuméricos 6-20." Compare index 72, which names its bounds {1} and {2}.
            case 61: return "Para a palavra-passe, usa caracteres alfanuméricos {0}-{1}.";
            case 62: return "Volta a introduzir o endereço de email e verifica se o introduziste corretamente.";
            // The \n puts the closing question on its own line after the explanation, so the
            // choice reads apart from the reason for it.
            case 63: return "Este endereço de email já foi registado. Se pretendes continuar, o endereço de email que introduziste tem de ser verificado.\nQueres que seja enviado um email de confirmação?";
            case 64: return "Lamentamos. Ou introduziste um endereço de email/palavra-passe inválidos ou não registaste o teu endereço de e-mail no LINE.";
            case 65: return "Foi enviada notificação de desmemorização de palavra-passe para o email. Verifica o email.";
            case 66: return "Dispositivos";
            case 67: return "Terminar sessão";
            case 68: return "S/ result";
            case 69: return "Mesmo depois de mudar o teu n.º de telephone ou dispositivo, podes aceder às informações do teu perfil como listas de amigos, grupos, etc.";
            case 70: return "E também podes aceder ao LINE na versão PC!";
            case 71: return "Perfil";
            // Placeholders start at {1}, not {0}. With positional arguments X, 4 and 20, the text
            // reads "Introduz de 4 a 20 caracteres." and the first argument never appears. Index
            // 256 shows the same range with the numbers written into the literal.
            case 72: return "Introduz de {1} a {2} caracteres.";
            case 73: return "Escolhe a ID LINE\n*Depois de escolher a ID não podes alterar.";
            case 74: return "Verifica";
            case 75: return "A ID pode ser usada";
            case 76: return "Esta ID de utilizador está indisponível.";
            case 77: return "ID de utiliz. Público";
            case 78: return "Outras pessoas podem adicionar-te como amigo através do ID.";
            case 79: return "Concluído";
            case 80: return "Não registado";
            case 81: return "Notificações";
            case 82: return "Privacidade";
            case 83: return "Adic. amigos";
            case 84: return "Adicionar amigos";
            case 85: return "Última adição:";
            case 86: return "Amigos adicionados automaticamente do livro de endereços quando ativado.";
            case 87: return "Adicionar amigos";
            case 88: return "Quem tem o número pode adicionar-te como amigo automaticamente quando ativado.";
            // Two parts are split by \n: what is sent, then how it is used. Index 90 uses the same
            // two-part shape for the phone number.
            case 89: return "Livro de endereços enviado ao LINE para adicionar amigos automaticamente.\nInformação encriptada e usada apenas para procurar amigos e para evitar o uso indevido dos serviços.";
            case 90: return "O teu número de telefone será enviado ao LINE permitindo que te adicionem como amigo automaticamente.\nInformação é encriptada e usada apenas para procurar amigos no LINE.";
            case 91: return "Utilizadores bloqueados";
            case 92: return "Limpar histórico";
            case 93: return "Depois de eliminares o teu histórico de conversa não o poderás recuperar. \nEliminar?";
            case 94: return "Histórico limpo.";
            case 95: return "Avisos";
            case 96: return "Ajuda";
            case 97: return "Sobre o LINE";
            case 98: return "Versão atual";
            case 99: return "Eliminar a minha conta";
            case 100: return "Depois que eliminares a tua conta não poderás recuperar a tua lista de amigos, histórico de compras ou conversa. \nDe certeza que pretendes avançar?";
            case 101: return "A tua conta foi apagada com sucesso. Obrigado por usares o LINE.";
            case 102: return "Registo";
            // The bracketed [Cancelar] matches the text returned by indices 7 to 9, but it is
            // typed into this literal rather than looked up, so changing those entries does not
            // change it.
            case 103: return "O código de verificação será enviado para este número. Para mudares o teu número de telefone, seleciona [Cancelar].";
            case 104: return "Introduz o código de verificação enviado por SMS.";
            case 105: return "Reenviar cód. de verificação";
            case 106: return "Seguinte";
            case 107: return "Não recebeste SMS?";
            case 108: return "Introduz o nome e carrega a foto de perfil para seres facilmente reconhecido.";
            case 109: return "Erro de verificação\nA tentativa de verificar o número de telefone falhou. Tenta novamente mais tarde.";
            case 110: return "Número verificação incorr\n\nCódigo de verificação inválido. Volta a verificar.";
            case 111: return "Queres usar a tua lista de Contactos para procurar outros amigos que usam o LINE?";
            case 112: return "Usar lista de Contactos";
            case 113: return "Não usar por agora";
            case 114: return "Não percas a tua conta! Mantém todas as informações do teu perfil incluindo listas de amigos, grupos, etc. mesmo depois de alterares o teu n.º de telefone ou dispositivo registando um email.";
            case 115: return "Que achas de iniciar a primeira conversa? Se nenhum contacto\nestiver a utilizar esta aplicação, usa o botão abaixo para convidar.";
            // Same text as 93 and 131. Each is a separate literal, so editing one does not change
            // the others.
            case 116: return "Depois de eliminares o teu histórico de conversa não o poderás recuperar. \nEliminar?";
            case 117: return "Eliminar";
            case 118: return "Iniciar conversa";
            // {0} opens the sentence, so for A the text reads "A juntou-se à conversa." Indices
            // 121, 123, 134, 141, 263, 322 and 333 also begin with {0} as the subject.
            case 119: return "{0} juntou-se à conversa.";
            case 120: return "Falha ao convidar {0}.";
            case 121: return "{0} abandonou a conversa.";
            // Two slots: {0}, then {1} inside escaped double quotes. With A and B the result is: A
            // alterou nome do grupo - "B". The backslashes only escape the quotes in Java source
            // and are not part of the returned text.
            case 122: return "{0} alterou nome do grupo - \"{1}\".";
            case 123: return "{0} alterou a imagem do grupo.";
            case 124: return "Ler";
            case 125: return "Ler por {0}";
            case 126: return "Eliminar todos os reg.";
            case 127: return "Capturar";
            case 128: return "Escolher uma foto";
            case 129: return "Eliminar";
            case 130: return "Voltar a enviar";
            case 131: return "Depois de eliminares o teu histórico de conversa não o poderás recuperar. \nEliminar?";
            case 132: return "Foste removido deste grupo.\nSe quiseres voltar a juntar a este grupo, terás de ser convidado.";
            case 133: return "Bloqueado";
            case 134: return "{0} enviou sticker.";
            case 135: return "Escolher amigos";
            case 136: return "Conversa";
            case 137: return "Já é teu amigo.";
            case 138: return "Utilizador não encontrado.";
            case 139: return "Não te podes adicionar a ti próprio como amigo.";
            case 140: return "Foi excedido o limite máximo de pesquisas. A Procura por ID está temporariamente indisponível.";
            case 141: return "{0} enviou foto";
            // The web address after the \n is part of the literal, not a placeholder, so replacing
            // it means editing this string directly.
            case 142: return "Experimenta chamadas/SMS grátis c/ LINE!\nhttp://invite.example/D";
            case 143: return "Será enviada um SMS, pelo que podem ser cobradas taxas.";
            case 144: return "Alterar palavra-passe";
            case 145: return "Esqueceste a passe?";
            case 146: return "Repor palavrapasse";
            case 147: return "Para reiniciares a tua palavra-passe, introduz corretamente o teu endereço de email.\nFoi enviado um email para o teu endereço de email.";
            case 148: return "Foi enviado um email de confirmação para o teu endereço de email.";
            case 149: return "Ao utilizar a tua lista de Contactos, todos os teus amigos que já estão a usar o LINE serão automaticamente adicionados à tua lista de Amigos";
            case 150: return "Ver tudo";
            case 151: return "Ocultar";
            case 152: return "Utilizadores ocultos";
            case 153: return "Não há utilizadores ocultos.";
            case 154: return "Visualizar";
            case 155: return "Nova palavra-passe";
            case 156: return "Não há utilizadores bloqueados.";
            case 157: return "Registar";
            case 158: return "Adic. amigos autom";
            case 159: return "Nenhum detetado.";
            case 160: return "Sincronizar";
            case 161: return "Gestor Dispos";
            case 162: return "Não foi possível fechar o LINE devidamente. Aguarda e tenta novamente.";
            case 163: return "Não é possível enviar a SMS. Verifica a ligação à rede.";
            case 164: return "Lamentamos, os detalhes de autenticação não foram reconhecidos. Informações de conta eliminadas.";
            case 165: return "Enviar";
            case 166: return "Lamentamos, mensagem não suportada no dispositivo.";
            case 167: return "Escrever uma mensag.";
            case 168: return "Lamentamos, falha transf. fotos. Tenta novamente.";
            case 169: return "Sem membros na conversa";
            case 170: return "Carregar mensag. ant.";
            case 171: return "Opções";
            case 172: return "Limp";
            case 173: return "Introduz o nome do grupo.";
            case 174: return "Procurar";
            case 175: return "Amigos";
            case 176: return "Email";
            case 177: return "Concluído";
            case 178: return "Introduz cód. verificação.";
            case 179: return "Introduz nome";
            case 180: return "Queres eliminar {0}?";
            case 181: return "Introduz número de telefone";
            case 182: return "Introduz a ID do teu amigo.";
            case 183: return "Membros";
            case 184: return "Ler mais";
            case 185: return "Termos de utilização";
            case 186: return "Política de privacidade";
            case 187: return "Eliminar do Grupo";
            case 188: return "Queres conversar com {0}?";
            case 189: return "Sair";
            case 190: return "Queres fechar o LINE?";
            case 191: return "Ligado";
            case 192: return "Lamentamos. Não podes adicionar mais de {0}!";
            case 193: return "Falha ao obter cód. verificação. Tenta novamente.";
            case 194: return "Verificar…";
            case 195: return "Configurar...";
            // Indices 196 to 200 all refer to NNA as written. 198, 199 and 200 put the notice
            // about notifications in parentheses, while 196 and 197 state it as plain sentences.
            case 196: return "Lamentamos. Não podes receber notificações no dispositivo pois  não suporta NNA.";
            case 197: return "A instalação NNA foi cancelada. Não podes receber notificações até o NNA estar instalado.";
            case 198: return "Falha ao instalar NNA. Tenta novamente. (Não podes receber notificações até o NNA estar instalado.)";
            case 199: return "Falha ao instalar o NNA por memória insuficiente. Tenta novamente. (Não podes receber notificações até o NNA estar instalado.)";
            case 200: return "Falha ao transferir NNA. Tenta novamente. (Não podes receber notificações até NNA estar instalado.)";
            case 201: return "Processar imagem";
            case 202: return "Membros";
            // {0} stands between "últimas" and "mensagens", so 50 gives "Apenas podes ver últimas
            // 50 mensagens."
            case 203: return "Apenas podes ver últimas {0} mensagens.";
            case 204: return "Ver";
            case 205: return "Só podes adicionar até {0} amigos.";
            case 206: return "Guardar";
            case 207: return "Foto guardada no álbum do teu dispositivo.";
            case 208: return "Lamentamos. Falha a guardar.";
            case 209: return "Voltar";
            case 210: return "Lamentamos, não podes enviar imagem pois não tens memória suficiente. Tenta novamente depois de fechar o LINE.";
            case 211: return "Ver imagem perfil";
            case 212: return "Não podes visualizar fotos enquanto estão a carregar. Aguarda até a transferência terminar.";
            case 213: return "Fotos que não foram carregadas não podem ser visualizadas. Tenta carregar novamente.";
            // The menu path is typed into the literal with " > " separators, unlike 296, 342 and
            // 359, which take each step as a placeholder. No caller argument can alter this path.
            case 214: return "Não podes alterar Definições de notificação LINE com notificações desligadas. Verifica as definições de notificação do dispositivo em ficheiros > minhas apps > Notificações > Opções > Definições.";
            case 215: return "Selecionar";
            case 216: return "Procurar atualiz.";
            case 217: return "Nova versão disponível. Queres atualizar agora?";
            case 218: return "Estás a usar a versão mais recente do LINE.";
            case 219: return "Falha ao guardar foto. Verifica o tamanho e formato do ficheiro.";
            case 220: return "A câmara não está a funcionar corretamente. Verifica a bateria que resta e tenta novamente.";
            case 221: return "Eliminar ID…";
            case 222: return "Galeria";
            case 223: return "De certeza que queres eliminar imagem de perfil?";
            case 224: return "Atualiza o firmware para receberes notificações.";
            case 225: return "Por insuficiência de memória flash o LINE vai fechar. Liberta memória e tenta novamente.";
            case 226: return "Cartão mem.";
            case 227: return "Memória tel.";
            case 228: return "Nenhum cartão detetado. Introduz cartão de memória.";
            case 229: return "Atualizar";
            case 230: return "Atualiza o LINE para versão mais recente.";
            case 231: return "Sticker";
            case 232: return "Foto";
            case 233: return "Chamada de voz LINE";
            case 234: return "Mensagem de áudio";
            case 235: return "Mensagens não lidas em baixo";
            case 236: return "Favoritos";
            case 237: return "Podes adicionar até 100 utilizadores aos teus Favoritos.";
            case 238: return "Adic a Favoritos";
            case 239: return "Elimin de Favoritos";
            case 240: return "Alterar nome amigo";
            case 241: return "Localização";
            case 242: return "Copiar mens.";
            case 243: return "Colar mensag.";
            case 244: return "Ficheiro áudio não pode ser reproduzido enquanto carrega. Aguarda até a transferência terminar.";
            case 245: return "Ficheiros áudio que não foram carregados não podem ser reproduzidos. Tenta carregar novamente.";
            case 246: return "Queres enviar a mensagem de áudio?";
            case 247: return "Falha criar ficheiro hist. conversa";
            case 248: return "Introduz o nome.";
            case 249: return "Introduz texto correto";
            case 250: return "Nenhuma sessão";
            case 251: return "O código de verificação não pode ser recebido temporariamente. Volta a tentar o registo.";
            case 252: return "Contatar Sincro...";
            case 253: return "Nenhum";
            case 254: return "Devido ao fato de apenas a informação país / código postal estar incluída na Lista telefónica > Detalhes, a lista de contatos não é sincronizada devidamente.\nRetira as informações de país / código postal ou introduz as restantes informações cidade / morada e tenta novamente.";
            // The first sentence ends with a no-break space, U+00A0, before the line break.
            // String.trim() strips only characters up to U+0020, so trimming would not remove it.
            // Indices 256, 261 and 292 end with one as well.
            case 255: return "Nova versão disponível. Atualiza já o LINE na Nokia Store.\u00a0\nClica no ícone da Loja no ecrã Home.";
            // The range 4 to 20 is fixed in the text, whereas index 72 reads its bounds from {1}
            // and {2}.
            case 256: return "Introduz entre 4 a 20 caracteres.\u00a0";
            case 257: return "A transferir…";
            // Indices 258, 259 and 260 are stored in upper case. Index 269 holds the same wording
            // as 260 in sentence case as a separate entry.
            case 258: return "PRESSIONA P/ FALAR";
            case 259: return "SOLTA PARA ENVIAR";
            case 260: return "SOLTA PARA CANCELAR";
            case 261: return "A gravar...\u00a0";
            case 262: return "Esta mensagem é muito curta.";
            case 263: return "{0} enviou uma mensagem áudio.";
            case 264: return "Impossível reproduzir por espaço de armazenamento insuficiente. Liberta espaço de armazenamento e tenta novamente.";
            case 265: return "Impossível transferir mensagem de áudio. Tenta mais tarde.";
            case 266: return "Arquivar";
            case 267: return "Mensagem de texto";
            case 268: return "Mensagem áudio";
            case 269: return "Solta para cancelar";
            case 270: return "Reproduzir";
            case 271: return "Parar";
            case 272: return "A processar Àudio…";
            case 273: return "Conta Oficial";
            case 274: return "Excedeste o teu limite de convites.";
            case 275: return "Reenviar Auto";
            case 276: return "O LINE tenta automaticamente reenviar mensagens que não tenha conseguido enviar durante um certo período.";
            case 277: return "Sala vazia";
            case 278: return "Soltar";
            case 279: return "Lamentamos, a palavra-passe não foi reconhecida. \nTenta novamente.";
            case 280: return "A inicializar...";
            case 281: return "Restaurar os amigos";
            // Like index 214, the settings path here is written into the literal with " > " rather
            // than passed in as placeholders.
            case 282: return "Podes restaurar todos os teus amigos LINE novamente em Definições > Adicionar Amigos.";
            case 283: return "A restaurar todos os contactos…";
            // Indices 284 to 288 share one second line after the \n. 284 and 285 have no
            // placeholder, while 286, 287 and 288 begin with {0} as the subject.
            case 284: return "Novo Álbum criado. \nEste dispositivo não suporta a função de álbum.";
            case 285: return "Foto adicionada ao Álbum.\nEste dispositivo não suporta a função de álbum.";
            case 286: return "{0} eliminou o Álbum. \nEste dispositivo não suporta a função de álbum.";
            case 287: return "{0} eliminou a foto do Álbum.\nEste dispositivo não suporta a função de álbum.";
            case 288: return "{0} alterou o título do Álbum.\nEste dispositivo não suporta a função de álbum.";
            case 289: return "Sem resultados";
            case 290: return "Permitir";
            case 291: return "Email ou palavra-passe incorrectos. Verifica e tenta novamente.";
            case 292: return "Este utilizador eliminou a sua conta LINE ou não existe.\u00a0";
            case 293: return "S/data validade";
            case 294: return "Ainda não transferido";
            case 295: return "Há stickers disponíveis. Queres transferir?";
            // {0}, {1} and {2} are joined by " > " as steps of a path, so arguments A, B and C
            // give "em A > B > C."
            case 296: return "Podes sempre transferi-los em {0} > {1} > {2}.";
            case 297: return "Grátis";
            case 298: return "À espera...";
            case 299: return "Transferir todos";
            case 300: return "Transferir";
            case 301: return "Rede instável. Tenta novamente.";
            case 302: return "Falhou a transferência de alguns stickers. Voltar a tentar?";
            case 303: return "Cancelar tudo";
            case 304: return "De certeza que queres cancelar a transferência de todos os stickers?";
            // Indices 305 and 306 return identical text. Index 304 differs only by asking about
            // all stickers.
            case 305: return "De certeza que queres cancelar a transferência dos stickers?";
            case 306: return "De certeza que queres cancelar a transferência dos stickers?";
            case 307: return "Gerir Stickers";
            case 308: return "Meus Stickers";
            case 309: return "Caixa presente";
            case 310: return "Não recebeste nenhum presente.";
            case 311: return "Lamentamos, o período de validade do presente expirou.";
            case 312: return "Recebeste um presente.";
            case 313: return "vÊ!";
            case 314: return "Info de stickers";
            case 315: return "Não há nenhum sticker usado recentemente. Envia um sticker ao teu amigo.";
            case 316: return "Válido até {0}";
            case 317: return "Lamentamos, o período de validade destas stickers expirou.";
            // The 15 days and the 16th day are written into the text, so no argument can change
            // them.
            case 318: return "Se presente não for transferido em 15 dias, período validade entrar em contagem decrescente a partir do 16.º dia.";
            case 319: return "Expirou";
            case 320: return "Detalhes";
            case 321: return "Transfere o teu presente.";
            case 322: return "{0} enviou-te um presente.";
            case 323: return "Outra vez";
            case 324: return "Mais tarde";
            case 325: return "Eliminar Sticker";
            case 326: return "A eliminar...";
            case 327: return "Não há stickers para escolher.";
            case 328: return "Sem memória suficiente. Fecha e reinicia a aplicação";
            case 329: return "Esconder amigos";
            case 330: return "Bloquear amigos";
            case 331: return "Ainda poderás receber mensagens de alguém, mesmo que os removas dos Utilizadores ocultados. Para enviares mensagens depois de remover alguém, usa a Procura por ID para os adicionares à tua Lista de Amigos.";
            case 332: return "Não poderás receber mensagens de alguém, mesmo que os removas dos Utilizadores bloqueados. Para enviares mensagens depois de remover alguém, usa a Procura por ID para os adicionares à tua Lista de Amigos.";
            case 333: return "{0} enviou um vídeo";
            case 334: return "Sem memória suficiente. Tenta novamente.";
            case 335: return "Erro desconhecido.\nAguarda um momento e tenta novamente.";
            case 336: return "Impossível reproduzir vídeo pois período armazenamento ultrapassado.";
            case 337: return "A imagem não pode ser guardada.";
            case 338: return "Os servidores estão ocupados. \nEspera e tenta novamente.";
            case 339: return "Eliminar";
            case 340: return "Avisos legais";
            case 341: return "Aguarda um momento e tenta novamente.";
            // Two path steps, {0} then {1}, are separated by " > ", and the sentence ends after
            // {1} with no full stop.
            case 342: return "O LINE entrega notificações push. Podes desativá-las através das opções {0} > {1}";
            case 343: return "Enviar Presente";
            case 344: return "Stickers gratuitos";
            case 345: return "Presentes enviados";
            case 346: return "Presentes recebidos";
            case 347: return "Escolher";
            case 348: return "Para: {0}";
            case 349: return "Queres dar presente a {0} (grátis)?";
            case 350: return "Selecionar personagem Presente";
            case 351: return "Não podes dar estas stickers ao teu amigo. Seleciona outro amigo.";
            // Indices 352 and 353 are identical, separate literals.
            case 352: return "O Presente foi enviado!";
            case 353: return "O Presente foi enviado!";
            case 354: return "Indisponível p/venda";
            case 355: return "Ant.";
            case 356: return "Seg.";
            case 357: return "Não enviaste nenhum presente.";
            // Same text as index 297, kept under its own index.
            case 358: return "Grátis";
            // {0} is the count and {1} to {3} fill in the path steps, so four arguments are
            // read.
            case 359: return "Queres bloquear o {0} utilizador?  P/desbloquear amigo vai {1} > {2} > {3}.";
            // This is the plural counterpart of 359 with the same placeholder positions, so one
            // set of arguments fits either wording. Indices 360, 361 and 363 have no case and fall
            // to the default.
            case 362: return "Queres bloquear estes {0} utilizadores? P/desbloquear amigo vai {1} > {2} > {3}.";
            // Like 359 and 362, this entry uses {0} for the count and {1} to {3} for the path.
            // The caller must therefore pass four arguments, not three.
            case 364: return "Queres ocultar o {0} utilizador? P/ voltares a ver o amigo vai {1} > {2} > {3}.";
            // This is the plural counterpart of 364. Indices 365, 366 and 368 have no case and
            // return the default.
            case 367: return "Queres ocultar estes {0} utilizadores? P/ voltares a ver o amigo vai {1} > {2} > {3}.";
            // Indices 369 and 372 share this text, with {0} as the number of days, so 30 gives
            // "Válido para - 30 dias". Indices 370, 371 and 373 are unlisted.
            case 369: return "Válido para - {0} dias";
            case 372: return "Válido para - {0} dias";
            case 374: return "Comprar";
            case 375: return "Ligação";
            // Takes two slots, {0} first and {1} second, within a single sentence that is not in
            // Portuguese.
            case 376: return "{0} is managed by {1}. Please see the link below for more information regarding the handling of personal information Example Corp provided to the Account Manager and any personal information you provide to the Account Manager.";
            // The text at 376 refers to a link shown below. This entry returns only a web address,
            // with no surrounding words and no placeholders.
            case 377: return "http://info.example/notice";
            case 378: return "Adiciona amigo, recebe este grátis!";
            case 379: return "Adic. amigos";
            case 380: return "Adic.";
            case 381: return "Tens a certeza de que queres adicionar este {0} como amigo?";
            case 382: return "Introduz n.º série e recebe grátis!";
            case 383: return "Introduz o número de série.";
            case 384: return "Introduz n.º série";
            case 385: return "Número série";
            case 386: return "Não mostrar nov.";
            case 387: return "Ir para";
            case 388: return "Login utilizador LINE";
            case 389: return "Novos utilizadores";
            case 390: return "Login";
            case 391: return "Ainda não";
            case 392: return "A conta LINE no teu dispositivo anterior será eliminada. Igualmente, ao iniciares sessão, o teu histórico de conversação irá ser eliminado. Continuar?";
            case 393: return "Continuar";
            case 394: return "Os números de telefone serão usados para fins de identificação e para evitar a utilização indevida do serviço. Não serão apresentados a outros utilizadores.\nPara utilizares o LINE, confirma utilizando o teu número de telefone.";
            case 395: return "Aceitar Termos Utilização e Política Privacidade";
            // Three bracketed steps, {0}, {1} and {2}, form a path. The two \n\n breaks split the
            // text into three paragraphs.
            case 396: return "Podes utilizar a tua conta LINE se verificares o mesmo número de telefone utilizando o mesmo dispositivo.\n\nQuando mudares para um novo dispositivo ou número de telefone, terás de iniciar sessão utilizando o teu endereço de email registado para recuperar os teus anteriores detalhes de conta.\n\nPodes registar uma ou mais contas LINE anteriores indo a [{0}] > [{1}] > [{2}].";
            case 397: return "Introduzir o teu PIN";
            // The 4-digit length is fixed in the text. Index 399 also names the last 4 digits of
            // the phone number as the alternative entry.
            case 398: return "Introduz um PIN de 4 dígitos.";
            case 399: return "Introduz o teu PIN para confirmar a tua identidade. Se não tiveres um PIN, introduz os 4 últimos dígitos do teu número de telefone registado.";
            case 400: return "PIN inválido.\nTenta novamente.";
            case 401: return "Ocorreu um erro. Tenta novamente mais tarde.";
            case 402: return "Contas";
            case 403: return "Conversas";
            case 404: return "Verificar";
            case 405: return "Novo número";
            case 406: return "Alterar dispositivo";
            case 407: return "Estás a usar este número pela 1.ª vez?";
            // The label in escaped quotes repeats index 405 word for word, but as a separate
            // literal, so editing 405 leaves this copy unchanged.
            case 408: return "Se estiveres a usar este número pela primeira vez, toca em \"Novo número\".";
            case 409: return "Se já utilizaste o LINE noutro dispositivo:";
            case 410: return "Todas as informações da conta LINE no dispositivo anterior como conjuntos de stickers e listas serão eliminadas.";
            case 411: return "Ao registares o teu email, podes aceder a informações como registo de marcas e também mudar de dispositivo ou número de telefone.";
            case 412: return "Mensagens e stickers gratuitos";
            case 413: return "Login com email";
            case 414: return "Selecionar outro país";
            case 415: return "País desmemorizado para definições predefinidas do país.";
            case 416: return "Procurar por nome ou ID";
            case 417: return "Selecionar país";
            case 418: return "Adic. por LINE ID";
            case 419: return "Adic. por n.º  telef.";
            case 420: return "Adicionou-te pelo código QR";
            case 421: return "Mesmo grupo";
            case 422: return "Grupo '{0}'";
            // Any index without a case returns an empty string rather than null or an exception.
            // That includes negatives, the gaps from 360 upward and anything past 422, so the
            // caller gets no text instead of a failure.
            default: return "";
        }
    }

}
