package jp.quatenex.line.s40.i18n;

/**
 * Brazilian Portuguese (pt_BR) implementation of LocalizedStrings, with one fixed text for each
 * integer key from 0 to 314. The key number is the only link between a caller and its text.
 * Inserting, removing or renumbering a case silently changes what every caller using that number
 * shows. New text belongs at the next free key, 315, and existing numbers should be left where
 * they are even when their wording changes.
 */
public class StringUtil_pt_BR implements LocalizedStrings {
	
	/**
	 * Returns the text for key i. Any key outside 0..314, negatives included, gets a marker built
	 * from the number itself: getString(315) gives "!!315!!" and getString(-1) gives "!!-1!!".
	 * This method never returns null and never throws, so a missing entry shows up as visible
	 * marker text rather than a crash. Declared final so a subclass cannot replace the mapping.
	 */
	public final String getString(int i) {
		switch(i) {
		case 0: return "LINE";
case 1: return "Amigos";
case 2: return "Chats";
case 3: return "Configura\u00e7\u00f5es";
case 4: return "Adic. Amigos";
case 5: return "Adicionar por ID";
case 6: return "Bloquear";
// Keys 7, 8 and 9 return identical text but remain separate keys. Folding them into one would
// leave callers of the dropped numbers showing the "!!key!!" marker instead of a word.
case 7: return "Cancelar";
case 8: return "Cancelar";
case 9: return "Cancelar";
case 10: return "Fechar";
case 11: return "OK";
case 12: return "Deletar";
case 13: return "Recusar";
case 14: return "Enviar";
case 15: return "Editar";
case 16: return "Grupos";
case 17: return "ID de Usu\u00e1rio";
case 18: return "Convidar";
case 19: return "Unirse";
case 20: return "Sair do Chat";
// Key 26 repeats this text under its own number. The same rule applies: keep both keys even though
// the wording matches.
case 21: return "Carregando...";
case 22: return "Nome de Exibi\u00e7\u00e3o";
case 23: return "Off";
case 24: return "ON";
case 25: return "N\u00b0 de telefone";
case 26: return "Carregando...";
case 27: return "O que \u00e9?";
case 28: return "Chat";
case 29: return "Desbloquear";
case 30: return "desconhecido";
case 31: return "Erro na conex\u00e3o. Veja se voc\u00ea tem conectividade de rede.";
// The embedded \n puts a line break inside the returned text, so it displays on two lines wherever
// line breaks are honoured. Keys 47, 64, 96, 114, 120, 152 and others use the same form. A space
// before the \n, as in key 47, is kept as well.
case 32: return "Erro de servid.\nOcorreu um erro. Por favor, tente novamente mais tarde.";
case 33: return "Parece que voc\u00ea acessou esta conta em outro dispositivo. Por isso, toda a informa\u00e7\u00e3o neste dispositivo ser\u00e1 deletada.";
case 34: return "Conte a um Amigo";
case 35: return "Se nenhum de seus contatos est\u00e3o usando este app, pulse o bot\u00e3o para convid\u00e1-los.";
case 36: return "Pendente";
case 37: return "Chat";
case 38: return "Novo Grupo";
case 39: return "Nome do Grupo";
case 40: return "Convidar Membros";
case 41: return "Convidar";
case 42: return "Convidar";
case 43: return "Sair deste Grupo";
case 44: return "Adicionar amigo por ID";
case 45: return "Novo Grupo";
case 46: return "Detalhes de Grupo";
case 47: return "Se sair deste grupo, a lista de membros e o hist\u00f3rico de chat ser\u00e3o deletados. \nDeseja continuar?";
// "{0}" marks where a value goes. This method returns it unchanged and performs no substitution. A
// reworded translation must keep every marker the key had, or the value meant for it has nowhere
// to appear.
case 48: return "Deseja bloquear {0}?";
case 49: return "Quer cancelar o convite para {0}?";
// Limits written as plain digits inside the text are not placeholders and are not tied to any
// value in this class. Examples are 99 here, 500 at key 207, 100 at key 253, and 4 to 20 at key
// 277. If the real limit changes, these strings must be edited by hand.
case 50: return "Pode convidar at\u00e9 99 pessoas.";
case 51: return "Voc\u00ea adicionou {0} a seus amigos";
case 52: return "Convites de Grupo";
case 53: return "Recomenda\u00e7\u00f5es de Amigo";
case 54: return "Registro de email";
case 55: return "Voc\u00ea deseja cancelar o seu registro?";
case 56: return "Cancelar Registro";
case 57: return "Registro de email";
case 58: return "Mudar o Seu email";
case 59: return "Senha";
case 60: return "A sua conta de email foi registrada com sucesso!";
case 61: return "A sua senha foi alterada!";
// Two markers, {0} and {1}, in one string. With 6 and 20 filled in, the text would read "...
// digite 6-20 caracteres alfanuméricos." Their relative order carries meaning, so the markers
// should not be swapped when rewording.
case 62: return "Para a senha, digite {0}-{1} caracteres alfanum\u00e9ricos.";
case 63: return "Por favor, redigite o endere\u00e7o de email e verifique se voc\u00ea o digitou corretamente.";
case 64: return "Este email j\u00e1 foi registrado. Se voc\u00ea quiser continuar, o email inserido precisa ser verificado.\nVoc\u00ea quer enviar um e-mail de confirma\u00e7\u00e3o?";
case 65: return "Desculpe, voc\u00ea inseriu um endere\u00e7o de email/senha inv\u00e1lido ou n\u00e3o registrou o seu email no LINE.";
case 66: return "A notifica\u00e7\u00e3o de redefini\u00e7\u00e3o de senha foi enviada para o seu e-mail. Verifique.";
case 67: return "Dispositivos";
case 68: return "Sair";
case 69: return "Sem resultados.";
case 70: return "Mesmo depois de alterar o seu n\u00famero de telefone ou dispositivo m\u00f3vel, voc\u00ea pode acessar todas as informa\u00e7\u00f5es do seu perfil, lista de amigos, etc.";
case 71: return "Al\u00e9m disso, voc\u00ea pode acessar o LINE na vers\u00e3o para PC!";
case 72: return "Registre-se Agora!";
case 73: return "Perfil";
case 74: return "Registro de email";
case 75: return "Por favor, insira {1} a {2} caracteres.";
case 76: return "Defina o ID de LINE. *Quando o ID for definido, n\u00e3o poder\u00e1 ser alterado.";
case 77: return "Verificar";
case 78: return "Este ID pode ser utilizado.";
case 79: return "Esta ID de Usu\u00e1rio n\u00e3o est\u00e1 dispon\u00edvel.";
case 80: return "ID de Usu\u00e1rio P\u00fablico";
case 81: return "Pessoas podem adicionar voc\u00ea como amigo por ID.";
case 82: return "Feito";
case 83: return "Ainda N\u00e3o";
case 84: return "Notifica\u00e7\u00f5es";
case 85: return "Privacidade";
case 86: return "Adic. amigos";
case 87: return "Adic. amigos";
case 88: return "\u00faltima-adi\u00e7\u00e3o:";
case 89: return "Pressione o bot\u00e3o de sincroniza\u00e7\u00e3o e os seus contatos do telefone ser\u00e1 adicionados \u00e0 sua lista de amigos.";
case 90: return "Adicionar como amigo";
case 91: return "Os que t\u00eam o seu n\u00ba de telefone pode adicion\u00e1-lo como amigo automaticamente, quando estiver ON.";
case 92: return "A sua lista de contatos ser\u00e3o enviados para o servidor de LINE, para adicionar amigos automaticamente. As informa\u00e7\u00f5es s\u00e3o criptografadas e utilizadas apenas para procurar seus amigos evitando o uso indevido dos servi\u00e7os.";
case 93: return "Seu n\u00ba de telefone ser\u00e1 enviado para o servidor de LINE permitindo a seus amigos adicion\u00e1-lo como amigo automaticamente. As informa\u00e7\u00f5es s\u00e3o criptografadas e utilizadas apenas para fazer amigos em LINE.";
case 94: return "Usu\u00e1rios Bloqueados";
case 95: return "Apagar Hist\u00f3rico";
// Keys 96, 121 and 136 carry identical text. Because each is looked up by its own number, any one
// of them can be reworded without changing the others.
case 96: return "Assim que voc\u00ea apagar o seu hist\u00f3rico de chat, n\u00e3o poder\u00e1 recuper\u00e1-lo. \nDeletar?";
case 97: return "Foi exclu\u00eddo todo o hist\u00f3rico do bate-papo.";
case 98: return "Avisos";
case 99: return "Ajuda";
case 100: return "Sobre o LINE";
case 101: return "Vers\u00e3o Atual";
case 102: return "Cancelar a conta";
case 103: return "Se deletar a sua conta, n\u00e3o poder\u00e1 recuperar a sua lista de amigos e hist\u00f3ricos de chat e compras. \nDeseja continuar?";
case 104: return "A sua conta foi deletada com sucesso. Obrigado por usar o LINE.";
case 105: return "Cadastrar-se";
case 106: return "Concordar e Verificar";
case 107: return "O c\u00f3digo de verifica\u00e7\u00e3o ser\u00e1 enviado a esse n\u00famero. Se gostar\u00eda de mudar seu n\u00ba de telefone, selecione [Cancel].";
case 108: return "Por favor, insira o c\u00f3digo de verifica\u00e7\u00e3o enviado via SMS.";
case 109: return "Reenviar C\u00f3d de Verifica\u00e7\u00e3o";
case 110: return "Pr\u00f3ximo";
case 111: return "N\u00e3o receber SMS?";
case 112: return "Coloque o seu nome e tente fazer upload de foto de perfil, vai ser mais f\u00e1cil de ser reconhecido por amigos.";
case 113: return "Selecione o seu pa\u00eds, e insira o seu n\u00ba de telefone.";
case 114: return "Erro de Verifica\u00e7\u00e3o\nFalha na tentativa de verifica\u00e7\u00e3o do n\u00famero do telefone. Por favor, tente novamente mais tarde.";
case 115: return "N\u00famero de verifica\u00e7\u00e3o errada.Este c\u00f3digo de verifica\u00e7\u00e3o n\u00e3o \u00e9 v\u00e1lido, verifique novamente.";
case 116: return "Voc\u00ea quer usar a sua lista de Contatos para procurar outros amigos que usam o LINE?";
case 117: return "Usar meus contatos";
case 118: return "N\u00e3o us\u00e1-lo por enquanto.";
case 119: return "N\u00e3o perca a sua conta! Mantenha todas as suas informa\u00e7\u00f5es de perfil, incluindo listas de amigos, grupos, etc., mesmo depois de mudar o seu n\u00famero de telefone ou dispositivo registrando um email.";
case 120: return "Que achas de iniciar a primeira convers? \nSe nenhum contacto estiver a utilizar esta aplica\u00e7\u00e3o, usa o bot\u00e3o abaixo para convidar.";
case 121: return "Assim que voc\u00ea apagar o seu hist\u00f3rico de chat, n\u00e3o poder\u00e1 recuper\u00e1-lo. \nDeletar?";
case 122: return "Deletar";
case 123: return "Come\u00e7ar chat";
case 124: return "{0} entrou no chat.";
case 125: return "Falha ao convidar {0}.";
case 126: return "{0} saiu do chat.";
// The backslash-escaped quotes are literal quote characters around the {1} marker in the returned
// text. Removing a backslash ends the Java string early and the class stops compiling.
case 127: return "{0} mudou o nome do grupo para \"{1}\".";
case 128: return "{0} mudou a foto do grupo.";
case 129: return "Ler";
case 130: return "Lida por {0}";
case 131: return "Excluir o Chat";
case 132: return "Tirar uma Foto";
case 133: return "Escolher uma Foto";
case 134: return "Deletar";
case 135: return "Reenviar";
case 136: return "Assim que voc\u00ea apagar o seu hist\u00f3rico de chat, n\u00e3o poder\u00e1 recuper\u00e1-lo. \nDeletar?";
case 137: return "Foram removidos deste grupo. Se voc\u00ea quiser se juntar a esse grupo novamente, voc\u00ea ter\u00e1 que ser convidado.";
case 138: return "Bloqueado";
case 139: return "{0} enviou um Sticker";
case 140: return "Escolher";
case 141: return "Chat";
case 142: return "J\u00e1 \u00e9 seu amigo.";
case 143: return "Usu\u00e1rio n\u00e3o encontrado.";
case 144: return "N\u00e3o \u00e9 poss\u00edvel adicionar a si mesmo como amigo.";
case 145: return "Limite m\u00e1ximo de pesquisas ultrapassado. Pesquisa por ID est\u00e1 temporariamente indispon\u00edvel.";
case 146: return "{0} enviou uma foto";
case 147: return "Mande SMS gratu\u00edtos e adesivos divertidos em LINE http://www.app.example/";
case 148: return "O SMS ser\u00e1 enviado pelos servi\u00e7os de operadoras, portanto as taxas poder\u00e3o ser cobradas.";
case 149: return "Mudar a Sua Senha";
// Differs from key 151 only by the leading space, which is returned as part of the text. The two
// keys are not interchangeable if the spacing matters where the text is placed.
case 150: return " Esqueceu sua senha?";
case 151: return "Esqueceu sua senha?";
case 152: return "Para redefinir a sua senha, por favor, insira o seu endere\u00e7o de email registrado. \nUm email ser\u00e1 enviado para este endere\u00e7o.";
case 153: return "Um email de confirma\u00e7\u00e3o foi enviado para o seu endere\u00e7o de email.";
case 154: return "Utilizando a sua lista de Contatos, todos os seus amigos que j\u00e1 estejam usando o LINE ser\u00e3o adicionados automaticamente \u00e0 sua lista de Amigos.";
case 155: return "Ver Todos";
case 156: return "Ocultar";
case 157: return "Usu\u00e1rios Ocultos";
case 158: return "N\u00e3o h\u00e1 nenhum usu\u00e1rio oculto.";
case 159: return "Exibir";
case 160: return "Nova senha";
case 161: return "N\u00e3o h\u00e1 nenhum usu\u00e1rio bloqueado.";
case 162: return "Registre-se";
case 163: return "Nenhum dispositivo detectado.";
case 164: return "Sincronizar";
case 165: return "Gerenciador de dispositivos.";
case 166: return "LINE n\u00e3o foi fechada corretamente. Por favor, aguarde e tente novamente.";
case 167: return "O SMS n\u00e3o pode ser enviado.Verifique sua conectividade de rede.";
case 168: return "Um SMS foi enviado.";
case 169: return "Desculpe, os detalhes de autentica\u00e7\u00e3o n\u00e3o foram reconhecidos. Todas as informa\u00e7\u00f5es sobre a conta foi exclu\u00edda.";
case 170: return "Enviar";
case 171: return "Enviando...";
case 172: return "Desculpe, esta mensagem n\u00e3o \u00e9 compat\u00edvel com este dispositivo.";
case 173: return "Escreva uma mensagem.";
case 174: return "Desculpe, n\u00e3o foi poss\u00edvel baixar as fotos. Tente novamente.";
case 175: return "N\u00e3o h\u00e1 membros no bate-papo.";
case 176: return "Carregar mensagens anteriores";
case 177: return "Tirar uma Foto.";
case 178: return "Op\u00e7\u00f5es";
case 179: return "Limpar";
case 180: return "Por favor, insira o nome do grupo.";
case 181: return "Voc\u00ea quer esconder {0}?";
case 182: return "Buscar";
case 183: return "Amigos";
case 184: return "Email";
case 185: return "Feito";
case 186: return "Registre-se Mais Tarde";
case 187: return "Digite o c\u00f3digo de verifica\u00e7\u00e3o.";
case 188: return "Digite seu nome";
case 189: return "Voc\u00ea quer excluir {0}?";
case 190: return "Por favor insira o seu n\u00ba de telefone";
case 191: return "Insira o ID do seu amigo.";
case 192: return "Membros";
case 193: return "Bem-vindo! Como voc\u00ea gostar\u00eda de come\u00e7ar?";
case 194: return "Registre seu email!";
case 195: return "Novo Cadastro.";
case 196: return "Leia mais";
case 197: return "Termos de servi\u00e7o";
case 198: return "The terms and conditions of use shown here (hereinafter referred to as the \"Terms and Conditions\") set forth the terms between Mapleview Inc. (hereinafter referred to as the \"Company\") and users (hereinafter referred to as the \"User\u201d or \u201cUsers\u201d depending upon context) of any services or features of LINE (hereinafter referred to as the \"Service\"), which is provided by the Company.";
case 199: return "Pol\u00edtica de Priv";
case 200: return "We at Mapleview Inc. (hereinafter referred to as the \u2018Company\u2019) will handle all user information concerned with the Company\u2019s LINE service and all its related services (hereinafter referred to collectively as the \u2018Service\u2019) in accordance with the following.";
case 201: return "Concordo";
case 202: return "Excluir do Grupo";
case 203: return "Voc\u00ea quer conversar com {0}?";
case 204: return "Sair";
case 205: return "Voc\u00ea quer fechar o LINE?";
case 206: return "Conectado";
case 207: return "Desculpe.Voc\u00ea n\u00e3o pode adicionar mais de 500 contatos!";
case 208: return "Sem notifica\u00e7\u00f5es.";
case 209: return "Falha ao obter o c\u00f3digo de verifica\u00e7\u00e3o. Tente novamente.";
case 210: return "Verificando...";
case 211: return "Configurando...";
case 212: return "Desculpe. Voc\u00ea n\u00e3o pode receber notifica\u00e7\u00f5es por que o seu dispositivo n\u00e3o suporta o software NNA.";
case 213: return "Sua instala\u00e7\u00e3o NNA foi cancelada. Voc\u00ea n\u00e3o pode receber notifica\u00e7\u00f5es at\u00e9 instalar o NNA.";
case 214: return "Falha ao instalar NNA. Por favor tente novamente. (Voc\u00ea n\u00e3o pode receber notifica\u00e7\u00f5es at\u00e9 instalar o NNA).";
case 215: return "Falha ao instalar NNA devido a mem\u00f3ria insuficiente. Tente novamente. (Voc\u00ea n\u00e3o pode receber notifica\u00e7\u00f5es at\u00e9 instalar o NNA).";
case 216: return "Falha ao baixar NNA. Tente novamente. (Voc\u00ea n\u00e3o pode receber notifica\u00e7\u00f5es at\u00e9 instalar o NNA).";
case 217: return "Processamento de imagem...";
case 218: return "Membros";
case 219: return "Voc\u00ea s\u00f3 pode ver os \u00faltimos {0} mensagens de bate-papo.";
case 220: return "Ver";
case 221: return "Voc\u00ea s\u00f3 pode adicionar at\u00e9 {0} amigos.";
case 222: return "Salvar";
case 223: return "A foto foi salva em seu \u00e1lbum de dispositivo.";
case 224: return "Desculpe. Falha ao salvar a foto.";
case 225: return "Voltar";
case 226: return "Desculpe, voc\u00ea n\u00e3o pode enviar uma foto por que n\u00e3o tem mem\u00f3ria suficiente. Feche o LINE e tente novamente.";
case 227: return "Mostrar Imagem do Perfil.";
case 228: return "As fotos n\u00e3o podem ser vistos enquanto est\u00e3o sendo carregados. Aguarde at\u00e9 a carga completa.";
case 229: return "As fotos que n\u00e3o conseguiram ser carregados n\u00e3o podem ser exibidas. Por favor, tente envi\u00e1-las novamente.";
case 230: return "Voc\u00ea n\u00e3o pode alterar as configura\u00e7\u00f5es de notifica\u00e7\u00f5es de LINE, enquanto as notifica\u00e7\u00f5es s\u00e3o desligadas em seu dispositivo.Verifique suas configura\u00e7\u00f5es de notifica\u00e7\u00e3o indo para arquivos>meus aplicativos>Notifica\u00e7\u00f5es>Op\u00e7\u00f5es> Configura\u00e7\u00f5es.";
case 231: return "Selecionar";
case 232: return "Verificar se h\u00e1 atualiza\u00e7\u00f5es";
case 233: return "Nova vers\u00e3o dispon\u00edvel. Voc\u00ea quer atualizar agora?";
case 234: return "Voc\u00ea est\u00e1 usando a vers\u00e3o mais recente de LINE.";
case 235: return "Falha ao salvar a foto. Por favor, verifique o tamanho e o formato.";
case 236: return "A c\u00e2mera n\u00e3o est\u00e1 funcionando corretamente.Verifique a quantidade de bateria e tente novamente.";
case 237: return "Excluindo ID...";
case 238: return "Galer\u00eda";
case 239: return "Deseja apagar a sua imagem de perfil?";
case 240: return "Atualize o firmware do dispositivo para receber notifica\u00e7\u00f5es.";
case 241: return "Devido \u00e0 falta de mem\u00f3ria flash LINE ir\u00e1 ser fechado. Tente a libera\u00e7\u00e3o de mem\u00f3ria suficiente e repita novamente.";
case 242: return "Cart\u00e3o de mem\u00f3ria.";
case 243: return "Mem\u00f3ria do telefone.";
case 244: return "N\u00e3o foi detectado o cart\u00e3o de mem\u00f3ria.Insira seu cart\u00e3o de mem\u00f3ria.";
case 245: return "Atualizar";
case 246: return "Atualize o LINE, para a vers\u00e3o mais recente";
case 247: return "Sticker";
case 248: return "Foto";
case 249: return "LINE chamada de voz";
case 250: return "Mensagem de \u00c1udio";
case 251: return "As mensagens n\u00e3o lidas";
case 252: return "Favoritos";
case 253: return "Voc\u00ea pode adicionar at\u00e9 100 usu\u00e1rios a seus favoritos.";
case 254: return "Adicionar a favoritos";
case 255: return "Excluir dos favoritos";
case 256: return "Mudar o Nome dos Amigos";
case 257: return "Localiza\u00e7\u00e3o";
case 258: return "Copiar Mensagem";
case 259: return "Pasta de Mensagem";
case 260: return "O arquivo de imagem n\u00e3o existe.";
case 261: return "O arquivo de \u00e1udio n\u00e3o existe.";
case 262: return "O arquivo de \u00e1udio n\u00e3o pode ser usado enquanto eles est\u00e3o sendo carregados. Aguarde at\u00e9 a carga completa.";
case 263: return "O arquivo de \u00e1udio que n\u00e3o conseguiram ser carregados n\u00e3o podem ser exibidos.Tente envi\u00e1-las novamente.";
case 264: return "Voc\u00ea quer enviar a mensagem de \u00e1udio?";
case 265: return "Exportar Hist\u00f3rico de bate-papo.";
case 266: return "Falha ao criar o arquivo de hist\u00f3rico de bate-papo.";
case 267: return "Falha ao enviar email";
case 268: return "Email foi enviado.";
case 269: return "Por favor, insira o nome.";
case 270: return "Entrada de texto correto.";
case 271: return "Sem tal sess\u00e3o";
case 272: return "O c\u00f3digo de verifica\u00e7\u00e3o n\u00e3o pode ser recebido. Por favor, registre-se novamente no LINE depois de um tempo.";
case 273: return "Sincronizar contatos.";
case 274: return "Nenhuma";
case 275: return "Devido ao fato \u00fanico pa\u00eds / CEP que est\u00e1 inclu\u00eddo na Agenda > Detalhes, a lista de contatos n\u00e3o est\u00e1 sincronizada corretamente.  \nRemova o pa\u00eds / informa\u00e7\u00e3o de CEP e a restante entrada da cidade / Informa\u00e7\u00f5es de Rua e tente novamente.";
case 276: return "Nova vers\u00e3o dispon\u00edvel. Por favor, atualize LINE na Nokia Store.\nClique no \u00edcone da loja na tela inicial.";
case 277: return "Por favor insira de 4 a 20 caracteres.";
case 278: return "Baixando...";
case 279: return "ESPERE PARA HABLAR";
case 280: return "LIBERE PARA ENVIAR";
case 281: return "SOLTE PARA CANCELAR";
case 282: return "grava\u00e7\u00e3o...\u00a0";
case 283: return "A mensagem \u00e9 muito curta.";
case 284: return "{0} enviou uma mens. de \u00e1udio.";
case 285: return "A mensagem de \u00e1udio n\u00e3o pode ser reproduzido por que o per\u00edodo de armazenamento expirou.";
case 286: return "N\u00e3o \u00e9 poss\u00edvel baixar devido ao espa\u00e7o insuficiente de armazenamento. Libere algum espa\u00e7o e tente novamente.";
case 287: return "N\u00e3o foi poss\u00edvel baixar a mensagem de \u00e1udio. Por favor, tente novamente mais tarde.";
case 288: return "Registro\u00a0";
case 289: return "mensagem de texto";
case 290: return "Mens. de \u00e1udio";
case 291: return "Solte para cancelar";
case 292: return "Executar";
case 293: return "Parar";
case 294: return "Processamento de \u00c0udio\u2026";
case 295: return "Conta Oficial";
case 296: return "Voc\u00ea excedeu o seu limite de convite.";
case 297: return "Reenviar";
case 298: return "LINE tentar\u00e1 reenviar automaticamente as mensagens que n\u00e3o conseguiram enviar por um determinado per\u00edodo de tempo.";
case 299: return "Quarto vazio";
case 300: return "Soltar";
case 301: return "Desculpe! A senha n\u00e3o foi reconhecida.Tente novamente.";
case 302: return "Inicializar...";
case 303: return "Restaurar os amigos";
case 304: return "Voc\u00ea pode restaurar todos os amigos de LINE novamente em Configura\u00e7\u00f5es > Adicionar Amigos.";
case 305: return "Restaurar todos os contatos...";
case 306: return "O novo \u00e1lbum foi criado.  Esta unidade n\u00e3o suporta o \u00e1lbum.";
case 307: return "Foi adicionada uma foto ao \u00e1lbum.\nEsta unidade n\u00e3o suporta o \u00e1lbum.";
case 308: return "{0} excluiu o \u00e1lbum.               \nEsta unidade n\u00e3o suporta o \u00e1lbum.";
case 309: return "{0} Removeu uma foto no \u00e1lbum.\nEsta unidade n\u00e3o suporta o \u00e1lbum.";
case 310: return "{0} alterou o nome do \u00e1lbum.\nEsta unidade n\u00e3o suporta o \u00e1lbum.";
case 311: return "Sem resultados";
case 312: return "Aceitar";
case 313: return "Voc\u00ea digitou o usu\u00e1rio e a senha errada.Ap\u00f3s a confirma\u00e7\u00e3o digite novamente.";
// Any key falling between two cases would also reach the marker below. The table currently has no
// gaps, so every number from 0 to 314 yields real text.
case 314: return "Este usu\u00e1rio deletou a sua conta de LINE ou n\u00e3o existe.";
		}
		// Unknown keys are shown as "!!key!!"
		return "!!" + i + "!!";
	}
}
